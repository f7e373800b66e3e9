/*
 * Streams a live message list for one user and company into a coroutine producer. It sends an
 * EmptyResult, registers a Firestore snapshot listener, then waits in awaitClose until the
 * collector cancels and the listener is removed. Each snapshot is read whole as a list of Message
 * and sent as a SuccessResult. Listener errors, and exceptions thrown while the query is built,
 * arrive as ErrorResult.
 */
package app.repository

import app.result.EmptyResult
import app.result.ErrorResult
import app.result.SuccessResult
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.ListenerRegistration
import com.normebex.eps.model.dataclass.Message
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ActualSendTimeQuery(private val repository: MessagesHolder, private val userNo: String,private val compNo:String) : suspend (ProducerScope<Any>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any>): Unit = with(scope) {
        // Declared outside try so awaitClose can remove the listener; it stays null if the query
        // threw before registering.
        var registration: ListenerRegistration? = null
        try {
            // Sent before any snapshot, so the collector gets a value at once.
            trySend(EmptyResult)
            val compare=0
            //only messages whose actualSendTime is not 0, ordered by actualSendTime
            repository.messagesRef.whereEqualTo("userNo", userNo).whereEqualTo("compNo",compNo)
                .where(
                    Filter.notEqualTo(FieldPath.of("actualSendTime"), compare)
                )
               .orderBy("actualSendTime")
               .addSnapshotListener { value, error ->
                   if (error != null) trySend(ErrorResult(error.message))
                   else if (value != null) trySend(SuccessResult(value.toObjects(Message::class.java)))
               }.also { registration = it }
        }catch (e:Exception){
            trySend(ErrorResult(e.message))
        }
        // Keeps the producer open so the listener can keep sending until the collector cancels.
        // The listener is removed then.
        awaitClose { registration?.remove() }
    }
}
