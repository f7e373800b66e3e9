// Stand-in for kotlin-reflect's error types (ErrorTypeKind, ErrorUtils).
package errors

enum class ErrorTypeKind(val debugMessage: String) {
    CANNOT_COMPUTE_ERASED_BOUND("Cannot compute erased upper bound of a type parameter `%s`")
}

object ErrorUtils {
    /**
     * This throws, whereas kotlin-reflect's ErrorUtils returns an error type.
     */
    @JvmStatic
    fun createErrorType(kind: ErrorTypeKind, vararg formatParams: String): Any = throw UnsupportedOperationException("kotlin-reflect is not part of this build")
}
