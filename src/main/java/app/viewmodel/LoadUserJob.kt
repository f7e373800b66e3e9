package app.viewmodel

class LoadUserJob(private val viewModel: StoreViewModel5) {

    suspend fun run() {
        // Posts the fetched value directly, with no status check.
        val user = viewModel.storeRepo.getLightBox()
        viewModel.loadingMutable.postValue(user)
    }
}
