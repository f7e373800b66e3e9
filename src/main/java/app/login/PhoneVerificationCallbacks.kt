/*
 * Receives Firebase phone-verification events for LoginFragment, where Y is the phone number the
 * code was sent to.
 */
package app.login

import android.widget.Toast
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import app.repository.FailureCallback
import app.repository.SuccessListener
import app.util.ActivityUtils
import com.google.firebase.auth.FirebaseAuth
import com.normebex.eps.presentation.ui.fragment.LoginFragment

class PhoneVerificationCallbacks(
    val X: LoginFragment,
    val Y: String
) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
    override fun onVerificationFailed(exception: FirebaseException) {
        X.setActivityLoading(false)
        // Invalid-credential errors get a fixed message about the phone format, and other errors
        // use the exception's own message. When that message is null, no error is shown.
        val hint = when (exception) {
            is FirebaseAuthInvalidCredentialsException -> "錯誤的格式，請確認手機格式是否填寫正確！"
            else -> exception.message
        }
        hint?.let {
            ActivityUtils.showError(X.requireActivity(), it)
        }
    }

    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        // Automatic verification signs in at once, sending success to LoginObserver mode 8 and
        // failure to FailureCallback mode 2.
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnSuccessListener(
            SuccessListener(LoginObserver(X, 8), 3)
        ).addOnFailureListener(
            FailureCallback(X, 2)
        )
    }

    override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
        // The verification ID is stored in the view model's email value.
        X.viewModel.email.value = verificationId
        Toast.makeText(X.requireContext(), "簡訊已寄至您提供的手機號碼：$Y，請填寫認證碼", Toast.LENGTH_SHORT).show()
    }

    override fun onCodeAutoRetrievalTimeOut(sessionInfo: String) {
        super.onCodeAutoRetrievalTimeOut(sessionInfo)
    }
}
