/*
 * Exposes two LiveData results: account, filled by InitialLoadBlock launched from init, and
 * selectedTicket, filled by TicketCollector when FetchTicketsBlock runs.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StorageService
import app.repository.UserRepository
import app.result.Result2
import kotlinx.coroutines.launch

class MyTicketsViewModel(
    val ticketRepo: StorageService,
    val accountRepo: UserRepository
) : ViewModel() {

    private val _accountData = MutableLiveData<Result2>()
    /**
     * Typed as MutableLiveData, so callers outside can also post to it.
     */
    val account: MutableLiveData<Result2>
        get() = _accountData

    /**
     * The ticket list result that TicketCollector posts.
     */
    private val _selectedTicketData = MutableLiveData<Result2>()
    val selectedTicket: MutableLiveData<Result2>
        get() = _selectedTicketData

    init {
        // This launch is cancelled with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch {
            InitialLoadBlock(this@MyTicketsViewModel).invoke()
        }
    }
}
