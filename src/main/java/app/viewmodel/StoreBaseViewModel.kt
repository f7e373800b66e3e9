package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.StoreRepository

/**
 * Holds only the repository and exposes no LiveData of its own.
 */
class StoreBaseViewModel(val storeRepo: StoreRepository) : ViewModel() {
}
