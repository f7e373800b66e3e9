package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Log out: clears the local profile and signs out; the result goes to the profile screen's logout observer.
class AccountLoader(private val viewModel: ProfileViewModel, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.errorLive.postValue(viewModel.accountRepo.clearLocalProfile())
    }
}
