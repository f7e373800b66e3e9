package app.repository

import app.result.ErrorResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ActualLookupQuery(
    private val repository: UserRepository,
    private val userNo:String,
    private val compNo:String
) : suspend (ProducerScope<Any>) -> Unit {
    /**
     * Watches favorites matching both userNo and compNo; handler kind 0 emits a list on each
     * snapshot.
     */
    override suspend fun invoke(scope: ProducerScope<Any>): Unit = with(scope) {
        try {
            repository.favoriteCollection.whereEqualTo("userNo",userNo)
                .whereEqualTo("compNo",compNo)
                .addSnapshotListener(AuthResultHandler(this,0))
        }catch (e:Exception){
            trySend(ErrorResult(e.message))
        }
        // Keeps the producer open so later snapshots keep arriving until the collector cancels.
        awaitClose { }
    }
}
