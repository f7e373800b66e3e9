/*
 * Holds the messages collection reference and a selected message, and exposes a cold flow driven
 * by ActualSendTimeQuery, which receives this holder.
 */
package app.repository

import com.google.firebase.firestore.CollectionReference
import com.normebex.eps.model.dataclass.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class MessagesHolder(val messagesRef: CollectionReference) {
    var message: Message? = null

    fun getMessageFlow(userNo: String, compNo: String): Flow<Any> =
        callbackFlow(ActualSendTimeQuery(this, userNo, compNo))
}
