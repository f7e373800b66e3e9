// Stand-in for androidx.datastore's Preferences (datastore-preferences-core is not on the class path).
package androidx.datastore.preferences.core

/** A read-only map of typed keys to values. */
abstract class Preferences {
    class Key<T>(val name: String) {
        override fun equals(other: Any?): Boolean = other is Key<*> && other.name == name
        override fun hashCode(): Int = name.hashCode()
    }

    abstract operator fun <T> get(key: Key<T>): T?
}
