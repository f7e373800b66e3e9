/*
 * Keeps the ticket screen's state as LiveData. The ticket list loads once at creation, and the two
 * actions start the read and use jobs, whose flow results land in ticket and exchange.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.repository.StorageService
import app.result.Result2
import app.result.SuccessResult
import kotlinx.coroutines.launch

class TicketViewModel(
    val ticketRepo: StorageService
) : ViewModel() {

    private val _ticket: MutableLiveData<Result2> = MutableLiveData<Result2>()
    val ticket: MutableLiveData<Result2> = _ticket


    private val _exchange = MutableLiveData<Result2>()
    val exchange:MutableLiveData<Result2> =_exchange

    private val _ticketList = MutableLiveData<Any?>()
    val ticketList:MutableLiveData<Any?> = _ticketList

    /**
     * Set by ticketExchangeLambda with whatever exchangeTicket returns. detail yields true only
     * for a SuccessResult, so an ErrorResult gives false.
     */
    private val _exchangeTicket = MutableLiveData<Any>()
    val detailLive: MutableLiveData<Any> = _exchangeTicket
    // The exchange succeeded (the dialog then shows its next step).
    val detail: LiveData<Boolean> = detailLive.map { it is SuccessResult }

    init {
        // Runs once per instance, as soon as the view model is built.
        viewModelScope.launch { _ticketList.postValue(ticketRepo.initTickets()) }
    }

    // Marks the ticket read → ticket.
    fun loadVerification(ticketId: String) { viewModelScope.launch { ticketLookupLambda(this@TicketViewModel, ticketId) } }

    // Marks the ticket used → exchange.
    fun exchangeCoupon(ticketId: String) { viewModelScope.launch { ticketQueryLambda(this@TicketViewModel, ticketId) } }
}
