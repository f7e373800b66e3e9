/*
 * Shows a centered dialog with a transparent background, inflated from fragment_privacy and sized
 * in onStart to a share of the usable screen. onCreateView inflates the binding that onViewCreated
 * uses to attach the icon's click listener. show removes this instance from the manager before
 * showing it and reports failures through DialogUtil. dismiss acts only while the fragment is
 * added and logs any exception instead of throwing.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.normebex.eps.R
import app.databinding.ConstraintBinding
import app.logging.LogUtil

class PrivacyDialogFragment : DialogFragment() {

    lateinit var binding: ConstraintBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy, container, false)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width: Int
        val height: Int

        // On API 30 and later the usable size is the window bounds minus the navigation-bar and
        // display-cutout insets; older versions use the whole display size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = wm.currentWindowMetrics
            // Ignoring visibility counts these insets even while the bars are hidden, so the size
            // stays the same whether or not they are showing.
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() or
                        WindowInsets.Type.displayCutout()
            )
            width = windowMetrics.bounds.width() - insets.left - insets.right
            height = windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val size = Point()
            wm.defaultDisplay?.getSize(size)
            width = size.x
            height = size.y
        }


        // Example: a 1080 x 2400 usable area gives a 956 x 1869 window, since 1080*0.886=956.88
        // and 2400*0.779=1869.6, both truncated.
        window?.setLayout((width * 0.886).toInt(), (height * 0.779).toInt())
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        showsDialog = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.iconView.setOnClickListener(NavigationClickListener(this,3))

    }

    override fun dismiss() {
        try {
            // Calling super only when added makes dismiss do nothing for a fragment that is not
            // attached to a manager.
            if (isAdded) {
                super.dismiss()
            }
        } catch (e: Exception) {
            LogUtil.instance.log("我是錯誤訊息 ${e.message}")
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        }catch (e:Exception) {
            val activity = activity ?: return
            val res = activity.resources
            DialogUtil.showError(res, 2131951687, arrayOf<Any?>("開啟隱私權時發生錯誤：${e.message}"), "getString(...)", activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is already in place when the dialog is
        // created.
        setStyle(1, R.style.round_dialog_style)
        super.onCreate(savedInstanceState)
    }
}
