/*
 * Builds the page in code instead of inflating a layout: a vertical LinearLayout holding a title
 * and a body, inside a ScrollView so long text scrolls.
 */
package com.normebex.eps.presentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Text page opened from My page (destination txtPageFragment): the "pageHeader" argument as its
 * title and "pageContent" below it.
 */
class TxtPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // setPadding takes raw pixels while textSize is in sp; a missing bundle or key below shows
        // an empty string.
        val page = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 48, 48, 48) }
        page.addView(TextView(context).apply { textSize = 20f; text = arguments?.getString("pageHeader") ?: "" })
        page.addView(TextView(context).apply { setPadding(0, 32, 0, 0); text = arguments?.getString("pageContent") ?: "" })
        return ScrollView(context).apply { addView(page) }
    }
}
