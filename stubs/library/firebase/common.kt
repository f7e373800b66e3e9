// Stand-in for small Firebase helpers the merged classes name in package common (Firebase is not served).
package common

/** A task result that carries a value. */
class TaskResult(@JvmField val value: Any?)

object Helpers {
    /** Rejects a value that a deferred handler must not receive. */
    @JvmStatic
    fun rejectValue(value: Any?) {
        throw IllegalStateException("Unexpected value: $value")
    }
}
