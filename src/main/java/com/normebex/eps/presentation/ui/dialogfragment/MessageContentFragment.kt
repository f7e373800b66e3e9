/*
 * Shows a message dialog whose content comes from MessageViewModel's messageLive, with close and
 * action buttons, sized to 85.6% by 53.8% of the usable screen. onViewCreated observes messageLive
 * through DialogStateHandler while the view exists and wires both buttons to MessageClickHandler.
 * onStart sets the size before the dialog is shown, and a failure in show becomes an alert.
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
import com.normebex.eps.model.dataclass.Message
import app.databinding.CardItemBindingBase as LayoutMessageDialogBinding
import app.dialog.MessageActionListener as MessageClickHandler
import handlers.DialogStateHandler
import app.dialog.DialogUtil
import app.viewmodel.MessageViewModel
import app.dispatch.DispatchFunction as ViewModelInitializer
import app.dispatch.LazyDispatcher as ViewModelOwnerProvider

class MessageContentFragment : DialogFragment() {

    private lateinit var binding: LayoutMessageDialogBinding

    /**
     * Private and unsynchronised lazy value, cast to MessageViewModel where it is used.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(8, this, ViewModelOwnerProvider(this, 15)))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_content, container, false)
        return binding.root
    }

    /**
     * A public holder for a Message; none of this class's own methods read it.
     */
    var message: Message? = null

    override fun onStart() {
        val window = dialog?.window
        val metrics = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width: Int
        val height: Int

        // From API 30 up, the navigation-bar and cutout insets are subtracted from the window
        // bounds; older versions use the raw display size, which stays 0 by 0 if defaultDisplay is
        // null.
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

        val newWidthMultiply = 0.856
        val newHeightMultiply = 0.538
        // For example, 1080 by 2340 gives 924 by 1258 after truncating 924.48 and 1258.92.
        window?.setLayout((width * newWidthMultiply).toInt(), (height * newHeightMultiply).toInt())
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

        super.onStart()
    }

    /**
     * The messageLive observer is tied to viewLifecycleOwner, so it stops when the view is
     * destroyed even if the fragment itself remains.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (viewModel as MessageViewModel).messageLive.observe(viewLifecycleOwner, DialogStateHandler(this, 2))

        // MessageClickHandler selectors are 0 for the close button and 1 for the action button.
        binding.closeButton.setOnClickListener(MessageClickHandler(this, 0))

        binding.actionButton.setOnClickListener(MessageClickHandler(this, 1))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // The transaction removing this fragment is committed before super.show. Errors
            // from either step are shown as an alert with the exception message.
            val transaction = manager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            // If the fragment has no activity, the return skips the alert and the error is
            // dropped.
            DialogUtil.showAlert(activity ?: return, "顯示訊息內容發生錯誤：${e.message}")
        }
    }
}

// The dialog's close button.
private val LayoutMessageDialogBinding.closeButton get() = iconView
