// Stand-in for a Firebase value supplier (javax.inject.Provider-like; Firebase is not served).
package suppliers

interface ValueSupplier {
    fun get(): Any?
}
