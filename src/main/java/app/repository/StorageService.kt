package app.repository

import com.normebex.eps.model.dataclass.Ticket

/**
 * The ticket repository as the view models and Koin know it; TicketExchangeRepository implements it.
 */
interface StorageService {
    suspend fun initTickets(): MutableList<Ticket>
}
