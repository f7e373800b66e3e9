// Stand-in for the library list-update holder SwitchLambda kind 11 delivers through.
package app.observe

/** Receives a new list together with the token it was requested with. */
interface ListRecipient {
    fun receive(list: List<*>, token: Any?)
}

/** One pending list update: where it goes and its token. */
class ListUpdate(val recipient: ListRecipient, val token: Any?)
