package app.repository

import androidx.paging.InvalidatingPagingSourceFactory

class ValueSupplier(
    private val payload: Any,
    private val format: Int
) : () -> Any {

    override fun invoke(): Any {
        // Formats other than 0 to 2 expect an Iterable payload. Any payload type mismatch throws
        // ClassCastException.
        return when (format) {
            0 -> {
                // The factory builds a new paging source and registers it, so invalidate() reaches it
                (payload as InvalidatingPagingSourceFactory<*, *>).invoke()
            }
            1 -> payload
            2 -> (payload as Array<*>).iterator()
            else -> (payload as Iterable<*>).iterator()
        }
    }
}
