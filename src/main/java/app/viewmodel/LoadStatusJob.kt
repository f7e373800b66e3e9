package app.viewmodel

import app.result.SuccessResult

class LoadStatusJob(private val viewModel: StoreViewModel5) {

    suspend fun run() {
        var status = viewModel.storeRepo.getNonExpiredStoreStatus()
        // Fetches stores only when the cached status isn't a success. The status is posted either
        // way.
        if (status !is SuccessResult) {
            viewModel.storeRepo.loadStores()
        }
        addStore()
    }

    private fun addStore() {
        viewModel.favoriteMutable.postValue(viewModel.storeRepo.getNonExpiredStoreStatus())
    }
}
