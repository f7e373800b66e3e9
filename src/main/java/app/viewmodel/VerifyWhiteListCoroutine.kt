/*
 * Checks verification in two stages, posting to verifyLive: the auth check, then, if it returns
 * true, the fetched user data's is_verify flag. Each failure posts a distinct ErrorResult message.
 */
package app.viewmodel

import app.result.ErrorResult
import app.result.SuccessResult
import com.normebex.eps.model.dataclass.WhiteListResponse

suspend fun AccountViewModel.verifyWhiteList() {
    when (val result = accountRepo.checkAuthIsVerified(true)) {
        is SuccessResult -> {

            if (result.data as Boolean) {
                // A non-success here posts nothing, so verifyLive keeps its previous value.
                when (val response = accountRepo.fetchUserData()) {
                    is SuccessResult -> {
                        val authResult = (response.data as WhiteListResponse).result
                        if (authResult?.is_verify == true) {
                            verifyLive.postValue(SuccessResult(true))
                        } else {
                            verifyLive.postValue(ErrorResult("whiteApiReturnsIsVerifiedFalseOrNull" ))
                        }
                    }
                    else -> {}
                }
            } else {
                verifyLive.postValue(ErrorResult("isVerifiedFalseOnAuth"))
            }

        }
        is ErrorResult -> {
            // Only this exact message is forwarded; any other auth error becomes
            // isVerifiedNoFoundOnAuth.
            if (result.message == "authNotLoggedIn") {
                verifyLive.postValue(ErrorResult("authNotLoggedIn"))
                return
            } else {
                verifyLive.postValue(ErrorResult("isVerifiedNoFoundOnAuth"))
            }
        }
        else -> {}
    }

}
