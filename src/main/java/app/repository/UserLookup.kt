/*
 * Streams favorites for one user and company. A Firestore query on both fields is handed to
 * AuthResultHandler kind 0, which sends a Favorite list for every snapshot, empty when nothing
 * matches, and sends errors as ErrorResult. Exceptions while building the query are sent the same
 * way.
 */
package app.repository

import app.result.ErrorResult
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ActualLookupQuery(
    private val repository: UserRepository,
    private val userNo:String,
    private val compNo:String
) : suspend (ProducerScope<Any>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any>): Unit = with(scope) {
        var registration: ListenerRegistration? = null
        try {
            repository.favoriteCollection.whereEqualTo("userNo",userNo)
                .whereEqualTo("compNo",compNo)
                .addSnapshotListener(AuthResultHandler(this,0)).also { registration = it }
        }catch (e:Exception){
            trySend(ErrorResult(e.message))
        }
        // Keeps the producer open so later snapshots keep arriving until the collector cancels.
        // The listener is removed then.
        awaitClose { registration?.remove() }
    }
}
