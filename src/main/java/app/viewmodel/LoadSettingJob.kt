package app.viewmodel

import app.result.SuccessResult

class LoadSettingJob(private val viewModel: StoreViewModel5) {

    suspend fun run() {
        var status = viewModel.storeRepo.getPopularStoreStatus()
        // Popular stores load only when the cached status isn't a success. The re-read status is
        // always posted.
        if (status !is SuccessResult) {
            viewModel.storeRepo.loadPopularStores()
        }
        addStore()
    }

    private fun addStore() {
        viewModel.keywordMutable.postValue(viewModel.storeRepo.getPopularStoreStatus())
    }
}
