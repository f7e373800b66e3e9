/*
 * Holds two notification-centre tasks: one writes a decremented unread count into the user's info,
 * the other marks one message document as read.
 */
package app.viewmodel

import app.di.DefinitionDispatcher
import app.repository.FailureLogger
import app.repository.SuccessListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UnreadCountUpdate(private val messageViewModel: NotificationCenterViewModel, private val unreadCount: Int, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val repo = messageViewModel.accountRepo
        // Stores unreadCount minus one, so 5 becomes 4 and 0 becomes -1.
        val value = Pair("unReadCount", Integer.valueOf(unreadCount - 1))
        repo.updateUserInfo(hashMapOf(value), false)
    }
}

// Marks the opened message read; success and failure are only logged.
class MarkMessageReadBlock(private val viewModel: NotificationCenterViewModel, private val messageId: String, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The update runs asynchronously; invoke returns once the listeners are attached, before
        // the write completes.
        viewModel.messageRepo.messagesRef.document(messageId).update("alreadyRead", true)
            .addOnSuccessListener(SuccessListener(DefinitionDispatcher(1), 0))
            .addOnFailureListener(FailureLogger(0))
    }
}
