// Stand-in for kotlin-reflect's storage.SimpleLock under the locking name.
package locking

interface Lockable {
    fun lock()
    fun unlock()
}
