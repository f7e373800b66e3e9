/*
 * Marks the ticket read, posting each emitted value, cast to Result2, to ticket.
 */
package app.viewmodel

import app.repository.TicketExchangeRepository
import app.result.Result2

 suspend fun ticketLookupLambda(data: TicketViewModel, ticketNumber:String) {
    (data.ticketRepo as TicketExchangeRepository).markReadCoroutine(ticketNumber).collect { data.ticket.postValue(it as Result2) }
}
