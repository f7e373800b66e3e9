// Stand-in for Firebase's OnFailureListener as named in package handlers (Firebase is not served).
package handlers

interface ErrorHandler {
    fun onError(e: Exception)
}
