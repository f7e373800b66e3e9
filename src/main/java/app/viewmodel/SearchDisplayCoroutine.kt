/*
 * Stores area type, lowercased keyword and category on the repository, rebuilds the display store
 * list, then posts selected cities, keyword and area type to store, error and status.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.logging.LogUtil as Log
import kotlinx.coroutines.launch

suspend fun StoreViewModel.searchDisplay(
    type: String?,
    keyword: String?,
    gourdId: String?
) {
    Log.debug("group測試 Thread ${Thread.currentThread()}")

    Log.debug("group測試 enter searchDisplay in vm and type:$type keyword:$keyword gourdId:$gourdId")
    storeRepo.areaType = type
    storeRepo.displayStoreSelectedKeyword = keyword?.lowercase()
    storeRepo.category = gourdId

    storeRepo.getDisplayStoreList()

    viewModelScope.launch {
        store.postValue(storeRepo.selectedCities)
        error.postValue(storeRepo.displayStoreSelectedKeyword?.lowercase() ?: "")
        status.postValue(storeRepo.areaType)
    }
}
