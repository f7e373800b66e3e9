/*
 * Watches text typed in LoginFragment's dialog and changes the hint of another EditText in
 * dialogView to suit it. Only onTextChanged acts, and the other two callbacks just log.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.logging.LogUtil
import com.normebex.eps.presentation.ui.fragment.LoginFragment

/* LoginFragment */
class PhoneTextWatcher(
    val fragment: LoginFragment,
    val dialogView: View
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        LogUtil.logger.debug("afterTextChanged")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        LogUtil.logger.debug("beforeTextChanged")
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (fragment.companyInfo == null) {
            return
        }
        // The hint is reset on every change, so it reverts as soon as the text stops matching. If
        // several companies share the ID, the last match wins.
        dialogView.findViewById<EditText>(2131362034)!!.hint = "驗證碼"
        // An 8-digit tax ID that matches a company switches the hint to that company's own hint
        for (company in fragment.companyInfo!!.result) {
            if (s.toString().length == 8 && s.toString() == company.taX_ID_NUMBER) {
                dialogView.findViewById<EditText>(2131362034)!!.hint = company.vertifY_HINT
            }
        }
    }
}
