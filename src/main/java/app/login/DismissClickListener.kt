package app.login

import android.content.DialogInterface

/* ProfileFragment: "取消" of the delete-account dialogs */
class DismissClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
