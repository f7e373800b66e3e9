/*
 * Stores the search keyword, reloads nearby stores, then posts cities and keyword in the same way
 * as RefreshStoreBlock.
 */
package app.viewmodel

import java.util.Locale

class SetStoreBlock(
    private val viewModel: NearbyStoreViewModel,
    private val storeName: String?
) {

    suspend operator fun invoke() {
        viewModel.storeRepo.run {
            // Locale.ROOT keeps lowercasing independent of the device locale. A null name clears
            // the keyword.
            searchKeyword = storeName?.lowercase(Locale.ROOT)
            loadNearbyStoreNos()

            viewModel.storeData.postValue(this.selectedCities)
            viewModel.storeNameLive.postValue(this.searchKeyword ?: "")
        }
    }
}
