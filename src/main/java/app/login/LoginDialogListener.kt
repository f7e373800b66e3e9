/*
 * Handles the positive button of two dialogs, with kind choosing the branch. Kind 0 reads four
 * verification fields from the dialog View passed as payload. It then either reopens the dialog or
 * asks the LoginFragment's view model to verify the company info. Any other kind treats the owner
 * as a ProfileFragment and submits a profile update, taking one string value from a Ref.ObjectRef
 * payload. The types of owner and payload must match kind, because both are cast when the button
 * is clicked.
 */
package app.login

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.util.ActivityUtils
import com.normebex.eps.R
import com.normebex.eps.presentation.ui.fragment.LoginFragment
import com.normebex.eps.presentation.ui.fragment.ProfileFragment
import kotlin.jvm.internal.Ref

/**
 * owner, payload and kind are fixed at construction, so one listener instance serves one dialog
 * type; a mismatched pairing fails with ClassCastException at click time.
 */
class LoginDialogListener(
    val owner: Fragment,
    val payload: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
        // 驗證彈窗
        // 如果使用者按下驗證按鈕並且所有資料都已填入
        // 則通知 ViewModel 進行線上驗證
        val fragment = owner as LoginFragment
        fragment.setActivityLoading(true)
        val dialog = payload as View
        val name = dialog.findViewById<EditText>(R.id.nameEditText)!!.text.toString()
        val invoiceNumber = dialog.findViewById<EditText>(R.id.invoiceNumberEditText)!!.text.toString()
        val taxId = dialog.findViewById<EditText>(R.id.taxIdEditText)!!.text.toString()
        val companyName = dialog.findViewById<EditText>(R.id.companyNameEditText)!!.text.toString()

        // The company name is required only while remainingAttempts is above zero. For example,
        // with 0 attempts left and only the company name blank, the check passes and verification
        // proceeds.
        if (name == "" || invoiceNumber == "" || taxId == "" || (companyName == "" && fragment.remainingAttempts > 0)) {

            fragment.setActivityLoading(false)
            // A rejected submission still uses an attempt, so repeated blank submissions
            // eventually drop the company-name requirement.
            fragment.remainingAttempts--
            ActivityUtils.showMessage(fragment.requireContext(), "資訊欄位不得留空")
            dialogInterface!!.dismiss() // 關閉 dialog
            fragment.showVerificationDialog() // 再次顯示驗證彈窗
            return
        }

        // Accepted submissions also use an attempt. The fields are read again and passed in the
        // order invoice number, name, company name, tax ID.
        fragment.remainingAttempts--
        // 將收集到的資料傳遞給 ViewModel
        fragment.viewModel.verifyCompanyInfo(
            dialog.findViewById<EditText>(R.id.invoiceNumberEditText)!!.text.toString(),
            dialog.findViewById<EditText>(R.id.nameEditText)!!.text.toString(),
            dialog.findViewById<EditText>(R.id.companyNameEditText)!!.text.toString(),
            dialog.findViewById<EditText>(R.id.taxIdEditText)!!.text.toString()
        )
        dialogInterface?.dismiss() // 驗證過程中關閉 dialog
        return
            }
            else -> {
        // 允許 MainActivity 顯示
        dialogInterface!!.dismiss()
        // The dialog is dismissed and the main activity made visible before the profile update
        // request is sent.
        val fragment = owner as ProfileFragment
        fragment.setMainActivityVisible(true)
        val arguments = fragment.arguments
        val userNo = arguments?.getString("userNo") ?: ""
        val birthday = arguments?.getString("birthday") ?: ""
        val compName = arguments?.getString("compName") ?: ""
        val compNo = arguments?.getString("compNo") ?: ""
        val phoneNumber = arguments?.getString("phoneNumber") ?: ""
        // The default of 1 applies only when arguments is null; a bundle without the key gives 0
        // from getInt.
        val status = arguments?.getInt("userStatus") ?: 1
        fragment.viewModel.profileUpdate(
            fragment.avatarUri!!,
            userNo,
            birthday,
            compName,
            compNo,
            (payload as Ref.ObjectRef<*>).element as String,
            phoneNumber,
            status
        )
        // userName is saved to shared preferences as a one-entry map after the update request has
        // been issued.
        val userName = arguments?.getString("userName") as String
        fragment.viewModel.accountRepo.saveProfileInfoToSharedPref(
            hashMapOf(Pair("userName", userName))
        )
            }
        }
    }
}
