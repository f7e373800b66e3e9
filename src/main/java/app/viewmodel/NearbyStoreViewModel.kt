package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.repository.StoreRepository
import com.normebex.eps.model.dataclass.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class NearbyStoreViewModel(val storeRepo: StoreRepository) : ViewModel() {

    val storeFlow: Flow<PagingData<Store>> = storeRepo.getStoreFlow()

    private val _storeData = MutableLiveData<List<String>>()
    val storeData: MutableLiveData<List<String>>
        get() = _storeData

    private val _storeNameData = MutableLiveData<String>()
    val storeNameLive: MutableLiveData<String>
        get() = _storeNameData

    /**
     * A null storeName clears the search keyword.
     */
    fun searchStores(storeName: String?) {
        // Runs on Dispatchers.IO, which is why the blocks post with postValue. Each call starts a
        // new coroutine, and earlier searches are not cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            SetStoreBlock(this@NearbyStoreViewModel, storeName).invoke()
        }
    }

    // Reloads the list with the repository's areas and keyword (pull to refresh, opening the screen).
    fun refreshStoreList() {
        viewModelScope.launch(Dispatchers.IO) { RefreshStoreBlock(this@NearbyStoreViewModel)() }
    }

    // The area filter's result: the repository already holds the new areas.
    fun onFragmentResult(selectedAreas: String?) = refreshStoreList()
}
