// Stand-in for Firebase Sessions' SessionEvent (firebase-sessions is not served).
package events

class SessionEvent(val eventType: String, val sessionId: String) {
    fun toJson(): String = "{\"eventType\":\"$eventType\",\"sessionId\":\"$sessionId\"}"
}
