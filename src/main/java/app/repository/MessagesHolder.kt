package app.repository

import com.normebex.eps.model.dataclass.Message

/**
 * The message field starts as null until a caller assigns it.
 */
class MessagesHolder(val messagesRef: F3.c_2) {
    var message: Message? = null
}
