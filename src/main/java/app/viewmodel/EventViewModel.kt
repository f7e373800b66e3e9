package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds only the repository and exposes no LiveData of its own.
 */
class EventViewModel(val storeRepo: StoreRepository) : ViewModel() {
    // "Don't remind me today": a check saves today's date for the light box.
    fun setTodayNotReminder(checked: Boolean) {
        if (checked) viewModelScope.launch(Dispatchers.IO) { storeRepo.saveLightBoxReminderDate() }
    }
}
