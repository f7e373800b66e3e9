/*
 * Sets alreadyRead on one ticket document and hands the outcome to CompleteListener with code 3; a
 * synchronous throw becomes an ErrorResult instead.
 */
package app.repository

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.result.ErrorResult
import app.repository.CompleteListener as ResultSinkListener

class MarkReadCoroutine(
    private val repository: TicketExchangeRepository,
    private val messageId: String
) : suspend (ProducerScope<Any>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any>) {
        try {
            repository.ticketRef
                .document(messageId)
                .update("alreadyRead", true)
                .addOnCompleteListener(ResultSinkListener(scope, 3))
        } catch (e: Exception) {
            scope.trySend(ErrorResult(e.message))
        }
        // Keeps the flow open until it is closed or cancelled; callbackFlow throws
        // IllegalStateException if the block returns first.
        scope.awaitClose { }
    }
}
