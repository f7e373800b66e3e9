package app.viewmodel

import app.repository.TicketExchangeRepository
import com.normebex.eps.model.dataclass.TicketExchangeInfo

 /**
  * ticketRepo must be a TicketExchangeRepository, otherwise the cast throws ClassCastException.
  */
 suspend fun ticketExchangeLambda(data: TicketViewModel, ticket: TicketExchangeInfo) {
    data.detailLive.value = (data.ticketRepo as TicketExchangeRepository).exchangeTicket(ticket)
}
