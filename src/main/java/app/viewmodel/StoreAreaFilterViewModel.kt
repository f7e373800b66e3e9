package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StoreRepository
import kotlinx.coroutines.launch

class StoreAreaFilterViewModel(val storeRepo: StoreRepository) : ViewModel() {

    val loadLive = MutableLiveData<Int>()
    val loadView = loadLive

    init {
        // Loading starts on creation, and viewModelScope cancels it when the view model is
        // cleared.
        viewModelScope.launch {
            loadStoreInit()
        }
    }

    // Hands the dialog the number of areas already chosen (the repository keeps them).
    private fun loadStoreInit() {
        loadLive.value = storeRepo.selectedCities.size
    }
}
