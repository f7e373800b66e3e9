package app.repository

import java.util.concurrent.CopyOnWriteArrayList
import store.paging.StorePagingSource

class ValueSupplier(
    private val payload: Any,
    private val format: Int
) : () -> Any {

    override fun invoke(): Any {
        // Formats other than 0 to 2 expect an Iterable payload. Any payload type mismatch throws
        // ClassCastException.
        return when (format) {
            0 -> {
                // Registers the new paging source with the store list
                val source = StorePagingSource()
                ((payload as StoreRepository)
                    .exploreStoreListRef
                    .b as CopyOnWriteArrayList<Any>)
                    .add(source)
                // The returned source is the same instance just added to the list.
                source
            }
            1 -> payload
            2 -> (payload as Array<*>).iterator()
            else -> (payload as Iterable<*>).iterator()
        }
    }
}
