package app.repository

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.result.ErrorResult

class ReleaseVersionCoroutine(
    private val holder: SideDataHolder
) : suspend (ProducerScope<Any>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any>) {
        try {
            holder.sideDatasRef.document("releaseVersion")
                .addSnapshotListener(AuthResultHandler(scope, 3))
        } catch (e: Exception) {
            scope.trySend(ErrorResult(e.message))
        }
        // Suspends until the channel closes, so the snapshot callback can keep sending.
        scope.awaitClose()
    }
}
