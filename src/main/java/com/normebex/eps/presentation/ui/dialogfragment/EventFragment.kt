/*
 * Shows a centred dialog with a title, a message, a close button and a checkbox, sized from the
 * usable screen area. onCreateView inflates the layout. onViewCreated attaches the click and
 * checked handlers and fills the text from the title, message and displayTodayNotReminder
 * arguments. onStart sizes the window to 80% by 78% of the screen before DialogFragment shows the
 * dialog.
 */
package com.normebex.eps.presentation.ui.dialogfragment

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.graphics.drawable.toDrawable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.normebex.eps.R
import app.databinding.CheckableItemBaseBinding as LayoutEventDialogBinding
import app.dispatch.DispatchFunction as ViewModelInitializer
import app.dispatch.LazyDispatcher as ViewModelOwnerProvider
import app.dialog.DialogCheckedListener as DialogCheckedChangeHandler
import app.dialog.NavigationClickListener as DialogClickHandler

class EventFragment : DialogFragment() {

    private lateinit var binding: LayoutEventDialogBinding

    /**
     * Created on first read; LazyThreadSafetyMode.NONE adds no locking, so reads from several
     * threads could build it more than once.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(7, this, ViewModelOwnerProvider(this, 14)))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event, container, false)
        return binding.root
    }

    override fun onStart() {
        val window = dialog?.window
        val metrics = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width: Int
        val height: Int

        // From API 30 up, the size is the window bounds minus the navigation-bar and cutout
        // insets, counted even when those bars are hidden. Older versions use the display size,
        // which stays 0 by 0 if defaultDisplay is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = metrics.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())

            width = windowMetrics.bounds.width() - (insets.left + insets.right)
            height = windowMetrics.bounds.height() - (insets.top + insets.bottom)
        } else {
            val size = Point()
            @Suppress("DEPRECATION")
            metrics.defaultDisplay?.getSize(size)

            width = size.x
            height = size.y
        }

        val newWidthMultiply = 0.80
        val newHeightMultiply = 0.78
        // For example, a usable area of 1080 by 2340 gives 864 by 1825, since toInt truncates
        // 1825.2.
        window?.setLayout((width * newWidthMultiply).toInt(), (height * newHeightMultiply).toInt())
        window?.setGravity(Gravity.CENTER)
        // The transparent background replaces the default dialog frame, so only the layout's own
        // background shows.
        window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

        // The window is sized before super.onStart, where DialogFragment shows the dialog.
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each handler gets this fragment and a selector: 1 for the close click, 0 for the
        // checkbox.
        binding.closeButton.setOnClickListener(DialogClickHandler(this, 1))

        binding.notRemindCheckBox.setOnCheckedChangeListener(DialogCheckedChangeHandler(this, 0))

        val s = arguments
        // Without arguments, the texts keep their layout defaults and the checkbox stays visible.
        if (s != null) {
            val title = s.getString("title")
            val message = s.getString("message")
            // getBoolean returns false when the key is missing, so the checkbox is hidden unless
            // the flag is passed as true; INVISIBLE keeps its space in the layout.
            if (!s.getBoolean("displayTodayNotReminder")) {
                binding.notRemindCheckBox.visibility = View.INVISIBLE
            }
            binding.titleText.text = title
            binding.messageText.text = message
        }
    }
    /**
     * The transaction removing this fragment is committed before super.show. Any exception
     * from either step is caught, so a failed show leaves no dialog and no message.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }
}

// The dialog's close button, "don't remind me today" box, title and message.
private val LayoutEventDialogBinding.closeButton get() = mIcon
private val LayoutEventDialogBinding.notRemindCheckBox get() = mCheckBox
private val LayoutEventDialogBinding.titleText get() = mTitle
private val LayoutEventDialogBinding.messageText get() = mSubtitle
