/*
 * Receives ticket flow emissions, casts each one to Result2, logs the user and company, and posts
 * the result to selectedTicket.
 */
package app.viewmodel

import app.logging.infoLog
import app.result.Result2
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class TicketCollector<T>(
    private val userNo: String,
    private val compNo: String,
    private val viewModel: MyTicketsViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a non-null Result2 makes this cast throw.
        val result = value as Result2
        "ticket測試 getAllTickets in vm and userNo:$userNo compNo:$compNo".infoLog()

        viewModel.selectedTicket.postValue(result)
    }
}
