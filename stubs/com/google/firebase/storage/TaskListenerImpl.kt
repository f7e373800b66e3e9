// Stand-in for firebase-storage's TaskListenerImpl.OnRaise (package-private there; firebase-storage is not
// served).
package com.google.firebase.storage

class TaskListenerImpl {
    /** Delivers a task snapshot to one listener. */
    interface OnRaise<ListenerTypeT, ResultT> {
        fun raise(listener: ListenerTypeT, snapshot: ResultT)
    }
}
