/*
 * Marks every unread message of a user and company as read: one awaited query finds them, then
 * each is updated without waiting, with each success reported through SuccessCallback code 1 and
 * each failure sent to the scope as an ErrorResult.
 */
package app.repository

import app.callback.SuccessCallback
import com.normebex.eps.model.dataclass.Message
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import app.result.ErrorResult

class UnreadMessagesLoader(
    private val holder: MessagesHolder,
    private val userNo: String,
    private val compNo: String
) : suspend (ProducerScope<Any>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any>) {
        try {
            val unreadIds = mutableListOf<String>()
            val snapshot = holder.messagesRef
                .whereEqualTo("alreadyRead", false)
                .whereEqualTo("userNo", userNo)
                .whereEqualTo("compNo", compNo)
                .get()
                .await()

            snapshot.documents.forEach { entry ->
                val message = entry.toObject(Message::class.java)
                // Documents that fail to map or lack a messageId are skipped; the messageId is
                // then used as the document id for the update.
                message?.messageId?.let { id -> unreadIds.add(id) }
            }

            // Mark each unread message as read
            unreadIds.forEach { id ->
                holder.messagesRef.document(id).update("alreadyRead", true)
                    .addOnSuccessListener(SuccessListener(SuccessCallback(scope, 1), 1))
                    .addOnFailureListener(FailureCallback(scope, 0))
            }
        } catch (e: Exception) {
            // A failed query lands here, so no update is issued.
            scope.trySend(ErrorResult(e.message))
        }
        // With no unread messages nothing is sent; the flow just waits to be closed.
        scope.awaitClose { }
    }
}

/**
 * Marks every unread message of the user read (MessagesHolder's flow; kept here, beside its body).
 */
fun MessagesHolder.getAllUnreadMessageCounts(userNo: String, compNo: String): Flow<Any> =
    callbackFlow(UnreadMessagesLoader(this, userNo, compNo))
