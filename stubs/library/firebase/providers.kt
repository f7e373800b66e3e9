// Stand-in for firebase-components' Provider and its handler (firebase-common is not served).
package providers

interface ValueProvider {
    fun get(): Any?
}

/** Receives a provider once it is available. */
interface ProviderHandler {
    fun onComplete(b: ValueProvider)
}
