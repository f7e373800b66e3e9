// Stand-in for Firestore's util.Preconditions; Firestore is not served.
package preconditions

object Checks {
    @JvmStatic
    fun <T> checkNotNull(reference: T?, errorMessage: String): T = reference ?: throw NullPointerException(errorMessage)
}
