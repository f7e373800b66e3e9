/*
 * Posts non-expired stores to HomeViewModel.newStoresMutable, calling loadStores only when the
 * cached status is not a SuccessResult.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.result.SuccessResult

class LoadStatusJob(private val viewModel: HomeViewModel, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        var status = viewModel.storeRepo.nonExpiredStoreStatus
        if (status !is SuccessResult) {
            viewModel.storeRepo.loadStores()
        }
        // Reads the status again here, so whatever loadStores left, success or not, is posted.
        addStore()
    }

    private fun addStore() {
        viewModel.newStoresMutable.postValue(viewModel.storeRepo.nonExpiredStoreStatus)
    }
}
