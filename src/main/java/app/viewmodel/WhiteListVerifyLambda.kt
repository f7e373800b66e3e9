/*
 * Reports one verdict on verifyResult. It succeeds only when the white list marks the phone
 * verified and the auth check returns true. Every other outcome becomes an ErrorResult carrying a
 * fixed or passed-on message.
 */
package app.viewmodel

import app.result.ErrorResult
import app.result.SuccessResult
import com.normebex.eps.model.dataclass.WhiteListResponse
import timber.log.Timber

// checks the phone number against the white list, then whether the auth account is verified
 suspend fun whiteListVerifyLambda(data: AccountViewModel) {
    val verify = data.accountRepo.verifyPhoneNumber()

    Timber.d("email Test login View")

    // A verify value that is neither a SuccessResult nor an ErrorResult leaves verifyResult
    // untouched.
    when (verify) {
        is SuccessResult -> {
            val response = (verify.data as WhiteListResponse).also {
                Timber.d("這邊測試 $it")
            }
            // A null result or a null is_verify counts as false, giving the fixed error, and
            // whiteList is then left unchanged.
            if (response.result?.is_verify == true) {
                data.whiteList.value = response
                val authVerify = data.accountRepo.checkAuthIsVerified(true)
                if (authVerify is SuccessResult) {
                    // The auth check's data must be a Boolean, or the cast throws.
                    if (authVerify.data as Boolean) {
                        data.verifyResult.value = SuccessResult(true) }
                    else {
                        data.verifyResult.value =
                            ErrorResult("isVerifiedFalseOnAuth")
                    } }
                if (authVerify is ErrorResult) {
                    data.verifyResult.value = ErrorResult(authVerify.message) } }
            else {
                data.verifyResult.value = ErrorResult("whiteApiReturnsIsVerifiedFalseOrNull")
            }
        }
        is ErrorResult -> {
            data.verifyResult.value = ErrorResult(verify.message)
        }
        else -> {}
    }
}
