// Stand-in for firebase-auth's FirebaseAuthException(errorCode, message) under the authfailure name (not served).
package authfailure

class AuthOperationException(val errorCode: String, message: String?) : Exception(message)
