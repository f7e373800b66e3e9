// Stand-in for Firebase types that components/ComponentAdapter.kt names in its own package: a component value
// and FirebaseFirestoreException with its Code (firebase-firestore is not served).
package components

/** A value a Firebase component hands out. */
open class ComponentValue

enum class ErrorCode { UNKNOWN }

class DataAccessException(message: String?, val code: ErrorCode, cause: Throwable?) : Exception(message, cause)
