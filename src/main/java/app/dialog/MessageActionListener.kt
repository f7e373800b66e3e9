/*
 * Handles clicks in a message dialog: field 0 only closes it, and any other value acts on the
 * dialog's message. Gift-type messages close the dialog and navigate to a global destination,
 * otherwise a non-empty redirect URL opens in a Custom Tab, and a message with neither just
 * closes.
 */
package app.dialog

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.fragment.findNavController
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.dialogfragment.MessageContentFragment
import app.dialog.DialogUtil

class MessageActionListener(
    val fragment: MessageContentFragment,
    val field: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (field) {
            0 -> {
                fragment.dismiss()
            }
            else -> {
                // The check ignores case and matches any type containing gift; a null message or
                // type falls through to the URL check.
                if (fragment.message?.type?.lowercase()?.contains("gift") == true) {
                    fragment.dismiss()
                    fragment.findNavController().navigate(R.id.action_global_promotedItems, null, null)
                } else if (!fragment.message?.redirectUrl.isNullOrEmpty()) {
                    try {
                        val customTabsIntent = CustomTabsIntent.Builder().build()
                        // The dialog stays open while the tab shows; a launch failure is reported
                        // through DialogUtil with the exception message.
                        customTabsIntent.launchUrl(fragment.requireContext(), Uri.parse(fragment.message!!.redirectUrl)
                        )
                    } catch (e: Exception) {
                        val activity = fragment.requireActivity()
                        val res = fragment.requireContext().resources
                        DialogUtil.showError(res, 2131951687, arrayOf<Any?>("推播中心顯示網址時發生錯誤：${e.message}"), "getString(...)", activity)
                    }
                } else {
                    fragment.dismiss()
                }
            }
        }
    }

}
