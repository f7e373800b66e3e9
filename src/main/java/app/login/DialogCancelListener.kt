package app.login

import android.content.DialogInterface
import com.normebex.eps.presentation.ui.fragment.LoginFragment

/* LoginFragment: "取消" of the company verification dialog closes it and lifts the loading cover */
class DialogCancelListener(val fragment: LoginFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        fragment.setActivityLoading(false)
    }
}
