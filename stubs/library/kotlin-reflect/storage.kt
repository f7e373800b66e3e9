// Stand-in for kotlin-reflect's storage package (storage managers and lazy values).
package storage

import kotlin.reflect.KProperty

interface StorageManager

/** LockBasedStorageManager: computations run under one lock. */
open class LockBasedStorageManager : StorageManager {
    @JvmField val lock = Any()
}

/** LockBasedLazyValue: computes once under the manager's lock; kind is the merged class's selector. */
class LockBasedLazyValue(private val storageManager: LockBasedStorageManager, private val computable: () -> Any?, val kind: Int) :
    () -> Any? {
    private var computed = false
    private var value: Any? = null

    override fun invoke(): Any? = synchronized(storageManager.lock) {
        if (!computed) {
            value = computable()
            computed = true
        }
        value
    }
}

/** StorageKt.getValue: reads a lazy value used as a property delegate. */
object StorageUtils {
    @JvmStatic
    fun getValue(value: Any?, property: KProperty<*>): Any? = (value as () -> Any?).invoke()
}
