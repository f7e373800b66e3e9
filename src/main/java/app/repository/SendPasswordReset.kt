/*
 * Starts one Firebase Auth task with the stored email string. When the task completes, its success
 * flag and exception message are sent as a SendPasswordResetResult. A thrown exception gives
 * ErrorResult, and awaitClose then holds the producer open.
 */
package app.repository

import app.result.ErrorResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class SendPasswordReset(private val repository: UserRepository,private val email:String) : suspend (ProducerScope<Any>) -> Unit {
     override suspend fun invoke(scope: ProducerScope<Any>): Unit = with(scope) {
        try {
            repository.firebaseAuth
                .signInWithCustomToken(email)
                .addOnCompleteListener { sendTask ->
                    trySend(SendPasswordResetResult(sendTask.isSuccessful,sendTask.exception?.message))
                }
        }catch (e:Exception){
            trySend(ErrorResult(e.message))
        }

       awaitClose { }
    }
    data class SendPasswordResetResult(
        val isSuccess:Boolean,
        val errorMsg:String?=null
    )
}
