package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StorageService
import app.repository.UserRepository
import kotlinx.coroutines.launch

/**
 * Holds the account and the latest ticket Result for observers.
 */
class TicketViewModel2(
    val ticketRepo: StorageService,
    val accountRepo: UserRepository
) : ViewModel() {

    private val _accountData = MutableLiveData<ProfileInfo>()
    val account: MutableLiveData<ProfileInfo>
        get() = _accountData

    /**
     * This is Result<*> so TicketCollector can post a Result<Ticket>.
     */
    private val _selectedTicketData = MutableLiveData<Result<*>>()
    val selectedTicket: MutableLiveData<Result<*>>
        get() = _selectedTicketData

    init {
        // The initial load is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch {
            InitialLoadBlock(this@TicketViewModel2).invoke()
        }
    }
}
