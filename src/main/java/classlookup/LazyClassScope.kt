package classlookup

import app.dispatch.LazyDispatcher
import storage.LockBasedLazyValue
import storage.LockBasedStorageManager
import storage.StorageManager

class LazyClassScope(
    val moduleDescriptor: ClassDescriptor,
    storage: StorageManager,
    val owner: (Any?) -> Any?
) {
    /**
     * storage must be a LockBasedStorageManager, otherwise construction fails on the cast.
     */
    companion object {
        @JvmField
        val factory = PropertyRef(5)
    }

    // 擁有者模組的作用域，首次使用時才建立
    val scope: LockBasedLazyValue =
        LockBasedLazyValue((storage as LockBasedStorageManager), LazyDispatcher(this, 21), 0)
}
