// Stand-in for firebase-components' Deferred.DeferredHandler (firebase-common is not served).
package callbacks

import providers.ValueProvider

interface CompletionCallback {
    fun onComplete(b: ValueProvider)
}
