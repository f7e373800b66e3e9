/*
 * Handles the login screen's clicks, choosing what to do from the integer action fixed at
 * construction. Actions 0 and 1 switch the fragment between email and phone input, 2 shows the
 * privacy dialog, 3 requests a one-time code, and any other value signs in with a typed code. The
 * listener keeps no state of its own: it reads the LoginFragment's inputs, sets field errors and
 * calls the fragment's methods and view models. Phone sign-in takes two clicks: action 3 starts
 * Firebase phone verification with PhoneVerificationCallbacks, and a later click uses
 * fragment.phoneNumber together with the typed code.
 */
package app.login

import android.view.View
import android.widget.Toast
import app.logging.LogUtil as Logger
import app.util.ActivityUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.normebex.eps.presentation.ui.fragment.LoginFragment
import java.util.concurrent.TimeUnit

/**
 * Each button gets its own instance, since action is a val and cannot be changed after
 * construction.
 */
class LoginClickListener(
    val fragment: LoginFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The flag is set before updateInputMode is called, so the refresh sees the new
                // mode.
                fragment.isPhoneMode = false
                fragment.updateInputMode()
            }

            1 -> {
                fragment.isPhoneMode = true
                fragment.updateInputMode()

            }

            2 -> {
                fragment.privacyDialogFg.show(
                    fragment.requireActivity().supportFragmentManager,
                    "PRIVACY"
                )
            }

            3 -> {
                // Both modes read the same emailInput field, and isPhoneMode decides how its text
                // is validated.
                if (fragment.isPhoneMode) {
                    val phoneNumber = fragment.binding.emailInput.text.toString()

                    if (phoneNumber.isEmpty()) {
                        fragment.binding.emailInput.error = "請輸入手機號碼"
                    } else {
                        // Ensures the lazily created view model exists
                        fragment.navViewModel.value
                        // Accepted forms: +886 + 9 digits, 886 + 9 digits, 09 + 8 digits, 9 + 8 digits
                        if (phoneNumber.startsWith("+886") && phoneNumber.length == 13 ||
                            phoneNumber.startsWith("886") && phoneNumber.length == 12 ||
                            phoneNumber.startsWith("09") && phoneNumber.length == 10 ||
                            phoneNumber.startsWith("9") && phoneNumber.length == 9
                        ) {
                            // The format is checked before the privacy box, so a malformed number
                            // shows its format error even when the box is unchecked.
                            if (!fragment.binding.checkBox.isChecked) {
                                ActivityUtils.showMessage(fragment.requireActivity(), "請確認隱私條款")
                            } else {
                                fragment.navViewModel.value
                                // Normalize to the +886 international form
                                val formattedPhoneNumber = when {
                                    phoneNumber.startsWith("+886") -> phoneNumber
                                    phoneNumber.startsWith("886") -> "+$phoneNumber"
                                    phoneNumber.startsWith("09") && phoneNumber.length == 10 ->
                                        "+886" + phoneNumber.removePrefix("0")
                                    phoneNumber.startsWith("9") -> "+886$phoneNumber"
                                    else -> ""
                                }
                                if (formattedPhoneNumber.isEmpty()) {
                                    fragment.binding.emailInput.error = "手機號碼不得為空！"
                                } else {
                                    val callbacks = PhoneVerificationCallbacks(
                                        fragment,
                                        formattedPhoneNumber
                                    )
                                    val firebaseAuth = FirebaseAuth.getInstance()
                                    // Builds the request for the normalized number, and Firebase
                                    // reports the result asynchronously through the callbacks,
                                    // which also receive that number.
                                    val options = PhoneAuthOptions.newBuilder(firebaseAuth)
                                        .setPhoneNumber(formattedPhoneNumber)
                                        .setTimeout(0L, TimeUnit.SECONDS)
                                        .setActivity(fragment.requireActivity())
                                        .setCallbacks(callbacks)
                                        .build()
                                    PhoneAuthProvider.verifyPhoneNumber(options)
                                }
                                // The countdown starts as soon as the request is issued, without
                                // waiting for any callback.
                                fragment.startCountdown()
                            }
                        } else {
                            fragment.binding.emailInput.error = "格式錯誤"
                        }
                    }
                } else {
                    val email = fragment.binding.emailInput.text.toString()
                    when {
                        email.isEmpty() -> {
                            fragment.binding.emailInput.error = "請輸入信箱"
                        }

                        // The only format check is for an '@', so an input such as "a@" passes.
                        !email.contains("@") -> {
                            fragment.binding.emailInput.error = "格式錯誤"
                        }

                        else -> {
                            if (!fragment.binding.checkBox.isChecked) {
                                ActivityUtils.showMessage(fragment.requireActivity(), "請確認隱私條款")
                            } else {
                                // Email login is handed to the fragment's view model, then the
                                // same countdown as the phone path starts.
                                fragment.viewModel.emailLogin(email)
                                fragment.startCountdown()
                            }
                        }
                    }
                }
            }

            else -> {
                // This error is only displayed and does not stop the checks that follow.
                if (fragment.binding.emailInput.text.isNullOrEmpty()) fragment.binding.emailInput.error = "請輸入手機號碼"
                // A null fragment.phoneNumber means no code request has been recorded yet, so the
                // user is asked to send the SMS code first.
                if (fragment.phoneNumber == null) {
                    Toast.makeText(
                        fragment.requireContext(),
                        "請點選寄送簡訊碼後，輸入正確驗證碼",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (fragment.binding.nameInput.text.isNullOrEmpty()) fragment.binding.nameInput.error =
                    "請輸入一次性驗證碼"
                else {
                    // Loading is turned on before the asynchronous sign-in, and the fragment's
                    // verificationObserver or failureCallback receives the outcome.
                    fragment.setActivityLoading(true)
                    fragment.phoneNumber?.let {
                        val email = it
                        "id測試 enter btn verifiedId：$email".let { logMsg ->
                            Logger.log(logMsg)
                        }
                        // The stored fragment.phoneNumber is passed as getCredential's
                        // verification ID argument, and the text of nameInput is passed as the SMS
                        // code.
                        FirebaseAuth.getInstance().signInWithCredential(
                            PhoneAuthProvider.getCredential(
                                it,
                                fragment.binding.nameInput.text.toString()
                            )
                        ).addOnSuccessListener(fragment.verificationObserver)
                            .addOnFailureListener(fragment.failureCallback)
                    }
                }


            }
        }
    }
}
