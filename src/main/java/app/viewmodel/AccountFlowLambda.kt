/*
 * Turns repository flow emissions into Result2 values and sends them to one of the account
 * LiveData fields. The caller picks that field with a mode number.
 */
package app.viewmodel

import app.repository.EmailLinkSignIn
import app.repository.SendPasswordReset
import app.result.ErrorResult
import app.result.Result2
import app.result.SuccessResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The string goes to sendPasswordReset, and every emission is handled in mode 0.
 */
suspend fun accountFlowLambda(data: AccountViewModel, email: String) {
    data.accountRepo.
    
    sendPasswordReset(email).
    
    collect(AccountCollector(data, 0))
}

// mode 0: custom-token sign-in → login (then the white-list recheck); 1: sign-in link sent → logout; 2: e-mail link sign-in → profile
class AccountCollector(private val viewModel: AccountViewModel, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Repository result types become SuccessResult(true) or ErrorResult(errorMsg). Any other
        // value must already be a Result2, or the cast throws.
        val result = when (value) {
            is SendPasswordReset.SendPasswordResetResult -> if (value.isSuccess) SuccessResult(true) else ErrorResult(value.errorMsg)
            is EmailLinkSignIn.EmailSignInResult -> if (value.isSuccess) SuccessResult(true) else ErrorResult(value.errorMsg)
            else -> value as Result2
        }
        when (mode) {
            0 -> {
                viewModel.login.postValue(result)
                // The white-list recheck starts only after a successful login has been posted.
                if (result is SuccessResult) viewModel.verifyWhiteList()
            }
            1 -> viewModel.logout.postValue(result)
            else -> viewModel.profile.postValue(result)
        }
    }
}
