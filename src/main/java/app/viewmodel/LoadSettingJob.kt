/*
 * Posts popular stores to HomeViewModel, fetching them from the repository only when its cached
 * status is not yet a SuccessResult.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.result.SuccessResult

class LoadSettingJob(private val viewModel: HomeViewModel, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        var status = viewModel.storeRepo.popularStoreStatus
        // A failed load is still posted, since addStore reads the status afresh.
        if (status !is SuccessResult) {
            viewModel.storeRepo.loadPopularStores()
        }
        addStore()
    }

    private fun addStore() {
        viewModel.popularStoresMutable.postValue(viewModel.storeRepo.popularStoreStatus)
    }
}
