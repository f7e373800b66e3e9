/*
 * Shows a centered dialog with a transparent background, an image, a title and a subtitle taken
 * from its arguments. onCreateView inflates the binding that onViewCreated then fills, and onStart
 * sizes the window to a fraction of the display each time the dialog starts. The photoUrl,
 * userName and compName arguments are each optional and replace the layout's content only when
 * present. show first removes this instance from the manager in its own transaction and then shows
 * it, reporting any exception through DialogUtil instead of letting it propagate.
 */
package app.dialog

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.normebex.eps.R
import app.databinding.DualImageBaseBinding
import com.bumptech.glide.Glide

class MemberCardDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: DualImageBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_employee_badge, container, false)
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val size = Point()

        // 獲取螢幕的寬度和高度，根據 Android 版本選擇不同的方法
        val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().windowManager.defaultDisplay  // 對於 Android 11 及更高版本
        } else {
            window?.windowManager?.defaultDisplay  // 對於 Android 10 及更低版本
        }
        display?.getSize(size)

        val width = size.x
        val height = size.y
        // Example: a 1080 x 2400 display gives an 851 x 1291 window, since 1080*0.788=851.04 and
        // 2400*0.538=1291.2, both truncated toward zero.
        window?.setLayout((width * 0.788).toInt(), (height * 0.538).toInt())
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        showsDialog = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.mImageLeft.setOnClickListener(NavigationClickListener(this, 0))
        /** 取傳過來的資料  */
        arguments?.let {
            val imgUrl = it.getString("photoUrl")
            if (imgUrl != null) {
                // The current drawable doubles as the placeholder, so the existing image stays
                // visible while loading, and a failed load shows the default frame.
                Glide.with(binding.mImageRight).load(imgUrl).placeholder(binding.mImageRight.drawable)
                    .error(R.drawable.base_default_frame_900).into(binding.mImageRight)
            }

            val userName = it.getString("userName")
            if (userName != null) {
                binding.mSubtitle.text = userName
            }

            val compName = it.getString("compName")
            if (compName != null) {
                binding.mTitle.text = compName
            }
        }

    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        }catch (e:Exception) {
            // Without an attached activity there is nothing to show the error with, so the failure
            // is dropped silently.
            val activity = activity ?: return
            val res = activity.resources
            DialogUtil.showError(res, 2131951687, arrayOf<Any?>("顯示員工證發生錯誤：${e.message}"), "getString(...)", activity)
        }
    }

}
