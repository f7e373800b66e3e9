/*
 * Shows a centred dialog with a transparent background, sized to a share of the usable screen,
 * with two texts and a checkbox filled from the fragment arguments. onCreateView inflates the
 * binding that onViewCreated fills. onResume resizes the window on every resume and does so before
 * calling super. Checkbox changes go to DialogCheckedListener with this fragment and 1, and the
 * icon only dismisses the dialog.
 */
package com.normebex.eps.presentation.ui.dialogfragment

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.CheckBoxBinding
import app.dialog.DialogCheckedListener
import app.viewmodel.NotifyViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotifyFragment : DialogFragment() {

    lateinit var binding : CheckBoxBinding

    val viewModel : NotifyViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CheckBoxBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sizes the dialog to 80% of the usable width and 78% of the usable height. For example,
     * bounds of 1080 by 2400 with 100 top and 60 bottom insets give 1080*0.8 = 864 by 2240*0.78 =
     * 1747.2, which truncates to 1747.
     */
    override fun onResume() {
        val window = dialog?.window
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth : Int
        val screenHeight : Int

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val windowInsets = windowMetrics.windowInsets
            // Navigation bars and the display cutout are subtracted even while hidden, because
            // visibility is ignored; status bars are not in this mask.
            val insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
            val insetsWidth = insets.left + insets.right
            val insetsHeight = insets.bottom + insets.top
            val b = windowMetrics.bounds
            screenWidth = b.width() - insetsWidth
            screenHeight = b.height() - insetsHeight
        } else {
            val size = Point()
            // If the display is null, the point stays at 0 by 0 and the window is laid out at 0 by
            // 0.
            windowManager.defaultDisplay?.getSize(size)
            screenWidth = size.x
            screenHeight = size.y
        }

        window?.setLayout((screenWidth * 0.8).toInt(), (screenHeight * 0.78).toInt())
        window?.setGravity(Gravity.CENTER)
        // Colour 0 has zero alpha, so the window background is fully transparent.
        window?.setBackgroundDrawable(ColorDrawable(0))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments, the texts keep their layout values and the checkbox stays visible.
        arguments?.let {
            val text = it.getString("title")
            val subtitle = it.getString("message")
            // A missing key reads as false, which hides the checkbox.
            val displayTodayNotReminder = it.getBoolean("displayTodayNotReminder")

            if (!displayTodayNotReminder) {
                // INVISIBLE keeps the checkbox's space in the layout, unlike GONE.
                binding.checkBox.visibility = View.INVISIBLE
            }

            // The "title" argument goes into subtitleView and "message" into titleView; a missing
            // key sets that text to null.
            binding.subtitleView.text = text
            binding.titleView.text = subtitle
        }

        binding.icon.setOnClickListener {
            dismiss()
        }

        binding.checkBox.setOnCheckedChangeListener(DialogCheckedListener(this, 1))
    }

    /**
     * Queues a removal of this instance, then lets DialogFragment.show queue the add. Any
     * exception from either step is dropped, so the caller sees no error and the dialog simply
     * stays hidden.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
            super.show(manager, tag)
        } catch (ignore: Exception) {}
    }
}
