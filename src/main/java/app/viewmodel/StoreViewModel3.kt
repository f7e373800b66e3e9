package app.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.StoreRepository

class StoreViewModel3(val storeRepo: StoreRepository) : ViewModel() {
}
