/*
 * Streams the signed-in user's Firestore document. With no current uid it sends
 * ErrorResult("authNotLoggedIn") and returns. Otherwise it attaches AuthResultHandler kind 1,
 * which sends a result for each snapshot, and then waits in awaitClose.
 */
package app.repository

import app.result.ErrorResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import timber.log.Timber

class CurrentUserLoader(private val repository: UserRepository) : suspend (ProducerScope<Any>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any>): Unit = with(scope) {
        try {
            val uid = repository.firebaseAuth.currentUser?.uid

            Timber.d("我的最愛測試啦 in repo $uid")
            if(uid == null){
                trySend(ErrorResult("authNotLoggedIn"))
                return
            }else{
                repository.userCollection.document(uid)
                    .addSnapshotListener(AuthResultHandler(this,1))
            }
        }catch (e:Exception){
            trySend(ErrorResult(e.message))
        }
        awaitClose { }
    }
}
