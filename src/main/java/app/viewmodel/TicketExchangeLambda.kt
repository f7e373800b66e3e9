/*
 * Exchanges a ticket through the repository, which must be a TicketExchangeRepository, and stores
 * the reply in detailLive. The class wraps the same call as a suspend (CoroutineScope) -> Unit
 * block.
 */
package app.viewmodel

import app.repository.TicketExchangeRepository
import com.normebex.eps.model.dataclass.TicketExchangeInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

 suspend fun ticketExchangeLambda(data: TicketViewModel, ticket: TicketExchangeInfo) {
    data.detailLive.value = (data.ticketRepo as TicketExchangeRepository).exchangeTicket(ticket)
}

class TicketExchangeLambda(private val viewModel: TicketViewModel, private val ticket: TicketExchangeInfo, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ticketExchangeLambda(viewModel, ticket)
}
