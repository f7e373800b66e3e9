package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StorageService
import com.normebex.eps.model.dataclass.TicketExchangeInfo
import kotlinx.coroutines.launch

/**
 * ticketRepo is public because the ticket lambdas read it and cast it to TicketExchangeRepository.
 */
class TicketViewModel(
    val ticketRepo: StorageService
) : ViewModel() {

    private val _ticket: MutableLiveData<CheckStatus> = MutableLiveData<CheckStatus>()
    val ticket: MutableLiveData<CheckStatus> = _ticket


    private val _exchange = MutableLiveData<TicketExchange>()
    val exchange:MutableLiveData<TicketExchange> =_exchange

    private val _ticketList = MutableLiveData<MutableList<CheckStatus>>()
    val ticketList:MutableLiveData<MutableList<CheckStatus>> = _ticketList

    private val _exchangeTicket = MutableLiveData<TicketExchangeInfo>()
    val detailLive: MutableLiveData<TicketExchangeInfo> = _exchangeTicket

    /**
     * Loads the ticket list once per instance; postValue delivers it on the main thread.
     */
    init {
        viewModelScope.launch { _ticketList.postValue(ticketRepo.initTickets()) }
    }
}
