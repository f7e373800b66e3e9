package app.viewmodel

import app.repository.TicketExchangeRepository
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FetchTicketsBlock(
    private val viewModel: TicketViewModel2,
    private val userNo: String,
    private val compNo: String
) {

    /**
     * ticketRepo must be a TicketExchangeRepository, or the cast throws ClassCastException.
     * collect suspends until the flow completes.
     */
    suspend operator fun invoke() {
        (viewModel.ticketRepo as TicketExchangeRepository).getAllTickets(userNo, compNo)
            .collect(TicketCollector(userNo, compNo, viewModel) as FlowCollector<Ticket>)
    }
}
