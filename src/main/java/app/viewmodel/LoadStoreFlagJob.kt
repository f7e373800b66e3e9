package app.viewmodel

import app.result.SuccessResult

class LoadStoreFlagJob(private val viewModel: StoreViewModel5) {

    suspend fun run() {
        var status = viewModel.storeRepo.getTopBannerAdsStatus()
        // Loads only when the cached status isn't a success. The re-read status is posted either
        // way.
        if (status !is SuccessResult) {
            viewModel.storeRepo.loadTopBannerAds()
        }
        addStore()
    }

    private fun addStore() {
        viewModel.storeStateMutable.postValue(viewModel.storeRepo.getTopBannerAdsStatus())
    }
}
