// Stand-in for the library state holder SwitchLambda kind 12 (and its secondary constructor) hands entries to.
package app.state

/** One state change. */
interface StateEntry

/** Handles state changes one at a time. */
interface StateHolder {
    fun handle(entry: StateEntry)
}
