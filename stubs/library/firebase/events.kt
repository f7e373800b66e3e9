// Stand-in for Firebase event types: Sessions' SessionEvent and datatransport's EventStore with an adapter
// (Firebase is not served).
package events

class SessionEvent(val eventType: String, val sessionId: String) {
    fun toJson(): String = "{\"eventType\":\"$eventType\",\"sessionId\":\"$sessionId\"}"
}

/** datatransport's EventStore. */
interface EventStore

/** An adapter over an EventStore that a merged provider hands out. */
class StoreAdapter(val eventStore: EventStore)
