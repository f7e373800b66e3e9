package app.viewmodel

import app.repository.TicketExchangeRepository

 /**
  * Passes mode 1 to TicketCollector, against 0 in ticketLookupLambda; ticketRepo must be a
  * TicketExchangeRepository.
  */
 suspend fun ticketQueryLambda(data: TicketViewModel, ticketNumber:String) {
    (data.ticketRepo as TicketExchangeRepository).markUsedCoroutine(ticketNumber).collect(TicketCollector(data, 1))
}
