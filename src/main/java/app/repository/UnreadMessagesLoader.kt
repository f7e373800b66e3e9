package app.repository

import callback.ProducerFunction
import com.normebex.eps.model.dataclass.Message
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.tasks.await
import app.result.ErrorResult

class UnreadMessagesLoader(
    private val holder: MessagesHolder,
    private val userNo: String,
    private val compNo: String
) {
    suspend operator fun invoke(scope: ProducerScope<Any>) {
        try {
            // Ids are collected first, so marking starts only after the whole snapshot is read.
            // Entries with a null message or null id are skipped.
            val unreadIds = mutableListOf<String>()
            val snapshot = holder.messagesRef
                .i(false, "alreadyRead")
                .i(userNo, "userNo")
                .i(compNo, "compNo")
                .c()
                .await() as F3.C_2

            snapshot.a().forEach { entry ->
                val message = entry.c<Message>(Message::class.java)
                message?.getMessageId()?.let { id -> unreadIds.add(id) }
            }

            // Mark each unread message as read
            unreadIds.forEach { id ->
                holder.messagesRef.k(id).f("alreadyRead")
                    .addOnSuccessListener(SuccessCallback(ProducerFunction(scope, 1), 1))
                    .addOnFailureListener(FailureCallback(scope, 0))
            }
        } catch (e: Exception) {
            // Only failures before marking land here. Failures of individual marks arrive later
            // through FailureCallback action 0.
            scope.trySend(ErrorResult(e.message))
        }
        // Suspends until the channel closes, so late listener callbacks can still send.
        scope.awaitClose { }
    }
}
