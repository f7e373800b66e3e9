/*
 * Streams the tickets matching a user and company number: an EmptyResult goes out first, then each
 * snapshot is handled by AuthResultHandler with code 2.
 */
package app.repository

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.result.ErrorResult
import app.result.EmptyResult
import com.google.firebase.firestore.ListenerRegistration

class SubscribeCoroutine(
    private val repository: TicketExchangeRepository,
    private val userNo: String,
    private val compNo: String
) : suspend (ProducerScope<Any>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any>) {
        var registration: ListenerRegistration? = null
        try {
            scope.trySend(EmptyResult)
            repository.ticketRef
                .whereEqualTo("userNo", userNo)
                .whereEqualTo("compNo", compNo)
                .addSnapshotListener(AuthResultHandler(scope, 2)).also { registration = it }
        } catch (e: Exception) {
            scope.trySend(ErrorResult(e.message))
        }
        // Removing the listener on close stops snapshots reaching a closed channel; if attaching
        // threw, registration is null and nothing is removed.
        scope.awaitClose { registration?.remove() }
    }
}
