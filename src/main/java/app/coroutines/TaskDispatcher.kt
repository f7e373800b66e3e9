package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base class for dispatchers that run [Runnable] blocks.
 *
 * Each instance is the [ContinuationInterceptor] element of its coroutine context and can
 * also be looked up through [DISPATCHER_KEY].
 */
abstract class TaskDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor.Key), ContinuationInterceptor {
    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    // Matches a DispatcherKey whose base key is this element's key, or the interceptor key itself.
    final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // A DispatcherKey matches when it is this key or has it as its base key, and its cast must
        // accept this instance. Any other key matches only ContinuationInterceptor.Key.
        return if (key is DispatcherKey) {
            if (this.key === key || key.baseKey === this.key) {
                @Suppress("UNCHECKED_CAST")
                key.cast(this) as E?
            } else {
                null
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            return if (ContinuationInterceptor.Key === key) {
                this as E
            } else
                null
        }
    }

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (key is DispatcherKey) {
            // Removal needs both the key match and a non-null cast; otherwise the dispatcher stays
            // in the context.
            if ((this.key === key || key.baseKey === this.key) && key.cast(this) != null) {
                EmptyCoroutineContext
            } else {
                this
            }
        } else {
            return if (ContinuationInterceptor.Key === key) {
                EmptyCoroutineContext
            } else {
                this
            }
        }
    }
    open fun dispatchSafely(context: CoroutineContext, block: Runnable) {
        dispatch(context, block)
    }

    /**
     * Only UnconfinedDispatcher reports that no dispatch is needed; every other subclass returns
     * true.
     */
    open fun needsDispatch(): Boolean = this !is UnconfinedDispatcher

    companion object {
        /**
         * The cast returns null for elements that are not a TaskDispatcher, so lookups through
         * this key find only TaskDispatcher instances.
         */
        @JvmField
        val DISPATCHER_KEY: DispatcherKey = DispatcherKey(ContinuationInterceptor.Key, { it as? TaskDispatcher })
    }

    override fun toString(): String = this.javaClass.simpleName + '@' + Integer.toHexString(System.identityHashCode(this))

}
