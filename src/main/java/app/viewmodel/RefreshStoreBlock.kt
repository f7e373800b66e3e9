/*
 * Runs the repository's nearby-store load, then posts its selectedCities and searchKeyword, using
 * an empty string when the keyword is null.
 */
package app.viewmodel

class RefreshStoreBlock(private val viewModel: NearbyStoreViewModel) {

    suspend operator fun invoke() {
        viewModel.storeRepo.run {
            loadNearbyStoreNos()

            viewModel.storeData.postValue(this.selectedCities)
            viewModel.storeNameLive.postValue(this.searchKeyword ?: "")
        }
    }
}
