package app.viewmodel

import app.result.ErrorResult
import app.result.SuccessResult

suspend fun AccountViewModel.verifyWhiteList() {
    // Each outcome posts its own code to verifyLive, except a failed fetchUserData, which posts
    // nothing.
    when (val result = accountRepo.checkAuthIsVerified(true)) {
        is SuccessResult -> {

            if (result.data) {
                when (val response = accountRepo.fetchUserData()) {
                    is SuccessResult -> {
                        val authResult = response.data.result
                        if (authResult?.is_verify == true) {
                            verifyLive.i(SuccessResult(true))
                        } else {
                            verifyLive.i(ErrorResult("whiteApiReturnsIsVerifiedFalseOrNull" ))
                        }
                    }
                    else -> {}
                }
            } else {
                verifyLive.i(ErrorResult("isVerifiedFalseOnAuth"))
            }

        }
        is ErrorResult -> {
            // Only authNotLoggedIn keeps its message. Every other auth error becomes
            // isVerifiedNoFoundOnAuth.
            if (result.message == "authNotLoggedIn") {
                verifyLive.i(ErrorResult("authNotLoggedIn"))
                return
            } else {
                verifyLive.i(ErrorResult("isVerifiedNoFoundOnAuth"))
            }
        }
    }

}
