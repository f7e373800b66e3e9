package app.repository

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.result.ErrorResult
import com.google.firebase.firestore.ListenerRegistration

class ReleaseVersionCoroutine(
    private val holder: SideDataHolder
) : suspend (ProducerScope<Any>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any>) {
        var registration: ListenerRegistration? = null
        try {
            holder.sideDatasRef.document("releaseVersion")
                .addSnapshotListener(AuthResultHandler(scope, 3)).also { registration = it }
        } catch (e: Exception) {
            scope.trySend(ErrorResult(e.message))
        }
        // Suspends until the channel closes, so the snapshot callback can keep sending.
        // The listener is removed then.
        scope.awaitClose { registration?.remove() }
    }
}
