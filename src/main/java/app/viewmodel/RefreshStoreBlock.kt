package app.viewmodel

/**
 * Reloads stores with the keyword already stored in the repository.
 */
class RefreshStoreBlock(private val viewModel: StoreViewModel2) {

    suspend operator fun invoke() {
        viewModel.storeRepo.run {
            getNearbyStoreList()

            viewModel.storeData.postValue(this.selectedCities)
            viewModel.storeNameLive.postValue(this.userSearchKeyword ?: "")
        }
    }
}
