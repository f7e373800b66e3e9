// Stand-in for kotlinx.coroutines' CoroutineDispatcher.Key and Dispatchers.Unconfined under the app.coroutines
// names that TaskDispatcher (a copy of CoroutineDispatcher) uses; the stdlib's AbstractCoroutineContextKey keeps
// baseKey and the cast internal.
package app.coroutines

import kotlin.coroutines.CoroutineContext

/** A polymorphic context key: matches its own key and elements that [cast] accepts under [baseKey]. */
class DispatcherKey(
    @JvmField val baseKey: CoroutineContext.Key<*>,
    private val safeCast: (CoroutineContext.Element) -> TaskDispatcher?
) : CoroutineContext.Key<TaskDispatcher> {
    fun cast(element: CoroutineContext.Element): CoroutineContext.Element? = safeCast(element)
}

/** The dispatcher that runs blocks in the caller's thread and needs no dispatch. */
abstract class UnconfinedDispatcher : TaskDispatcher()

/** The owner type AppServiceHub's secondary constructor takes (a merged library type, unidentified). */
interface DispatchOwner
