package app.repository

import app.result.ErrorResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ActualLookupQuery(
    private val repository: UserRepository,
    private val userNo:String,
    private val compNo:String
) {
    /**
     * Watches favorites matching both userNo and compNo; handler kind 0 emits a list on each
     * snapshot.
     */
    suspend operator fun ProducerScope<Any>.invoke(){
        try {
            repository.favoriteCollection.i(userNo,"userNo")
                .i(compNo,"compNo")
                .a(AuthResultHandler(this,0))
        }catch (e:Exception){
            trySend(ErrorResult(e.message))
        }
        // Keeps the producer open so later snapshots keep arriving until the collector cancels.
        awaitClose { }
    }
}
