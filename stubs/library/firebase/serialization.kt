// Stand-in for Firebase Sessions' SessionEvents.SESSION_EVENT_ENCODER (firebase-sessions is not served).
package serialization

import events.SessionEvent
import java.io.OutputStream

object EventSerializer {
    fun interface Encoder {
        fun encode(event: SessionEvent?, stream: OutputStream)
    }

    /** Writes the event's JSON text. */
    @JvmField
    val encoder = Encoder { event, stream -> stream.write((event?.toJson() ?: "null").toByteArray()) }
}
