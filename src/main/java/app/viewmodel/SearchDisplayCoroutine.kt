package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.logging.Log
import kotlinx.coroutines.launch

suspend fun StoreViewModel.searchDisplay(
    type: String,
    keyword: String?,
    gourdId: String?
) {
    Log.debug("group測試 Thread ${Thread.currentThread()}")

    Log.debug("group測試 enter searchDisplay in vm and type:$type keyword:$keyword gourdId:$gourdId")
    storeRepo.areaFilter = type
    // The keyword is kept lowercased, or null when none is given.
    storeRepo.displayKeyword = keyword?.lowercase()
    storeRepo.groupId = gourdId

    storeRepo.loadDisplayStoreNos()

    // A null keyword is published as an empty string.
    viewModelScope.launch {
        storeLive.i(storeRepo.selectedCities)
        errorLive.i(storeRepo.displayKeyword?.lowercase() ?: "")
        statusLive.i(storeRepo.areaFilter)
    }
}
