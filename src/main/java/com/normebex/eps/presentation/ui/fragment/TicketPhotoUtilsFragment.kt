/*
 * Inflates the photo layout with data binding, then hands the argument's URL to Glide for the
 * image slot and a NavigationClickListener to the back icon.
 */
package com.normebex.eps.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ImagePreviewBase
import app.dialog.NavigationClickListener
import com.bumptech.glide.Glide
import com.normebex.eps.R

/** The ticket's photo (argument ticketPhotoUrl) in a zoomable view; the back icon returns. */
class TicketPhotoUtilsFragment : Fragment() {
    lateinit var binding: ImagePreviewBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_photo_utils, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(arguments?.getString("ticketPhotoUrl")).into(binding.pinchImage)
        binding.imageView.setOnClickListener(NavigationClickListener(this, 6))
    }
}
