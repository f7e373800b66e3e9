package app.login

import android.content.DialogInterface

/**
 * Negative button that only closes its dialog: 0 profile save confirmation, 1 location service,
 * 2 location permission.
 */
class CancelClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
