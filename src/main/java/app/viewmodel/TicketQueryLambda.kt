/*
 * Marks the ticket used, posting each emitted value, cast to Result2, to exchange.
 */
package app.viewmodel

import app.repository.TicketExchangeRepository
import app.result.Result2

 suspend fun ticketQueryLambda(data: TicketViewModel, ticketNumber:String) {
    (data.ticketRepo as TicketExchangeRepository).markUsedCoroutine(ticketNumber).collect { data.exchange.postValue(it as Result2) }
}
