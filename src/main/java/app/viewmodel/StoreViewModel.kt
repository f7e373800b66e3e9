package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoreViewModel(
    private val storeRepo: StoreRepository
) : ViewModel() {

    private val _store = MutableLiveData<List<StoreData>?>()
    val store: MutableLiveData<List<StoreData>?> = _store

    private val _error = MutableLiveData<String>()
    val error: MutableLiveData<String> = _error

    private val _status = MutableLiveData<String>()
    val status: MutableLiveData<String> = _status
    val storeFlow = storeRepo.getStoreFlow()

    /**
     * Posts the status before the upload starts so observers see it during the upload; postValue
     * is needed because this runs on Dispatchers.Default.
     */
    fun updateStore(address: String, phone: String, storeId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            _status.postValue(" 儲存資料中 請稍候... ")
            storeRepo.uploadUserFavStore(address, phone, storeId)
        }
    }

    fun loadStores() {
        viewModelScope.launch {
            storeRepo.uploadStoreDataToFirestore()
        }
    }

    /**
     * status receives whatever string getUserFavoriteStoreCoroutine returns.
     */
    fun refreshStore() {
        viewModelScope.launch {
            _status.postValue(storeRepo.getUserFavoriteStoreCoroutine())
        }
    }

    /**
     * Loads the store list once per instance; a null list is posted as-is.
     */
    init {
        viewModelScope.launch(Dispatchers.Default) {
            _store.postValue(storeRepo.getStoreList())
        }
    }
}
