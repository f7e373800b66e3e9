/*
 * Collects all tickets for one user and company and hands each emission to a TicketCollector,
 * which posts it to selectedTicket.
 */
package app.viewmodel

import app.repository.TicketExchangeRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FetchTicketsBlock(
    private val viewModel: MyTicketsViewModel,
    private val userNo: String,
    private val compNo: String,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    /**
     * The cast throws ClassCastException if ticketRepo is any other StorageService.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.ticketRepo as TicketExchangeRepository).getAllTickets(userNo, compNo)
            .collect(TicketCollector<Any>(userNo, compNo, viewModel))
    }
}
