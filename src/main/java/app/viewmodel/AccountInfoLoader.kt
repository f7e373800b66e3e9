package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AccountInfoLoader(private val viewModel: MainViewModel, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.userLiveData.postValue(viewModel.accountRepo.getLocalProfileInfo())
    }
}
