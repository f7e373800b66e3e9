/*
 * Posts top banner ads to topBannerAdsMutable, loading them only when the repository's cached
 * status is not a SuccessResult.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.result.SuccessResult

class LoadStoreFlagJob(private val viewModel: HomeViewModel, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    /**
     * Being a suspend (CoroutineScope) -> Unit, it can be passed directly to launch.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        var status = viewModel.storeRepo.topBannerAdsStatus
        if (status !is SuccessResult) {
            viewModel.storeRepo.loadTopBannerAds()
        }
        addStore()
    }

    private fun addStore() {
        viewModel.topBannerAdsMutable.postValue(viewModel.storeRepo.topBannerAdsStatus)
    }
}
