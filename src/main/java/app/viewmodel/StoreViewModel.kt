package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoreViewModel(
    val storeRepo: StoreRepository
) : ViewModel() {

    private val _store = MutableLiveData<List<String>?>()
    val store: MutableLiveData<List<String>?> = _store

    private val _error = MutableLiveData<String>()
    val error: MutableLiveData<String> = _error

    private val _status = MutableLiveData<String>()
    val status: MutableLiveData<String> = _status
    val storeFlow = storeRepo.getStoreFlow()
    val pagingFlow = storeFlow

    /**
     * Filters the store index by category, keyword and group, and posts the areas, keyword and
     * category the list shows.
     */
    fun updateStore(category: String?, keyword: String?, groupId: String?) {
        viewModelScope.launch(Dispatchers.Default) {
            searchDisplay(category, keyword, groupId)
        }
    }

    fun search(category: String?, keyword: String?, groupId: String?) = updateStore(category, keyword, groupId)

    // The area filter's result: the list is filtered again with the new areas.
    fun onFragmentResult(category: String?, keyword: String?, groupId: String?) = updateStore(category, keyword, groupId)

    // History: the browsing-history stores, in order and with repeats.
    fun loadStores() {
        viewModelScope.launch {
            setupStoreList()
        }
    }

    // Favourites: the user's favourite stores.
    fun refreshStore() {
        viewModelScope.launch {
            setupFavStoreList()
        }
    }

    /**
     * Registers the store index listener once per instance, unless the index is already loaded.
     */
    init {
        viewModelScope.launch(Dispatchers.Default) {
            checkStoreState()
        }
    }
}
