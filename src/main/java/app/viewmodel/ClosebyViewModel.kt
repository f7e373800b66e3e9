/*
 * Starts store lookups on Dispatchers.IO in viewModelScope, each handed to a one-shot job that
 * posts the repository result: nearby stores reach storeLive, a single store reaches listLive.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StoreRepository
import app.result.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClosebyViewModel(
    val storeRepo: StoreRepository
) : ViewModel() {

    val storeLive = MutableLiveData<Result2>()
    /**
     * Same object as storeLive, not a read-only copy; listView aliases listLive the same way.
     */
    val storeView = storeLive

    val listLive = MutableLiveData<Result2>()
    val listView = listLive

    // Stores around the given position (HTTP getLocationInfo) → storeLive.
    fun getBranchesCurrentLocationUseCase(lat: String, lng: String) {
        viewModelScope.launch(Dispatchers.IO) { LoadStoreDetailJob(this@ClosebyViewModel, lat, lng).run() }
    }

    // Loads the tapped store as the selected one → listLive.
    fun getStoreStatus(storeNo: String) {
        viewModelScope.launch(Dispatchers.IO) { LoadStoreStatusJob(this@ClosebyViewModel, storeNo).run() }
    }
}
