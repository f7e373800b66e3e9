// Stand-in for Firebase's FirebaseNoSignedInUserException (not served).
package ids

class IdException(message: String?) : Exception(message)
