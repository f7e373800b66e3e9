/*
 * Sets beUsed on one ticket document and hands the outcome to CompleteListener with code 4; a
 * synchronous throw becomes an ErrorResult instead.
 */
package app.repository

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.result.ErrorResult
import app.repository.CompleteListener as ResultSinkListener

class MarkUsedCoroutine(
    private val repository: TicketExchangeRepository,
    private val messageId: String
) : suspend (ProducerScope<Any>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any>) {
        try {
            repository.ticketRef
                .document(messageId)
                .update("beUsed", true)
                .addOnCompleteListener(ResultSinkListener(scope, 4))
        } catch (e: Exception) {
            scope.trySend(ErrorResult(e.message))
        }
        // Without this suspension callbackFlow would fail; nothing needs unregistering on close.
        scope.awaitClose { }
    }
}
