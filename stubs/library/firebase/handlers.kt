// Stand-in for library callbacks named in package handlers: Firebase's OnFailureListener and Material's
// SnackbarManager handler callback (neither library piece is on the class path under these names).
package handlers

interface ErrorHandler {
    fun onError(e: Exception)
}

/** Material SnackbarManager's main-looper callback (kind is the merged class's selector). */
class MainThreadCallback(val manager: Any, val kind: Int) : android.os.Handler.Callback {
    override fun handleMessage(msg: android.os.Message): Boolean = false
}
