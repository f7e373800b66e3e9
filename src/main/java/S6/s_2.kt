package S6

import androidx.datastore.preferences.core.Preferences
import androidx.paging.LoadState
import androidx.paging.LoadType
import flowinternal.AbortFlowException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import pagingsnapshot.GenerationalViewportHint
import pagingsnapshot.PageFetcherSnapshot
import pagingsnapshot.ViewportHint
import preferences.PreferenceKeys
import preferences.StringPreference

@Suppress("UNCHECKED_CAST")
class s_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : FlowCollector<Any?> {

    /**
     * This constructor always builds the predicate branch (a = 1).
     */
    constructor(c: suspend (Any?) -> Any?, b: FlowCollector<Any?>) : this(1, b, c)

    override suspend fun emit(value: Any?) {
        // The value of a picks the branch, and b and c are cast to a different type in each
        // branch, so they must be built to match that branch or the cast throws.
        when (a) {
            0 -> {
                // Remember a failure raised downstream before passing it on.
                try {
                    (b as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (c as Ref.ObjectRef<Throwable?>).element = e
                    // The failure is rethrown so it still reaches the caller after being recorded.
                    throw e
                }
            }
            1 -> {
                // Emit while the predicate holds, otherwise abort the flow.
                if ((c as suspend (Any?) -> Any?).invoke(value) as Boolean) {
                    (b as FlowCollector<Any?>).emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }
            2 -> {
                val downstream = b as FlowCollector<Any?>
                (c as suspend (Any?) -> Any?).invoke(value)
                // The call on c runs before downstream sees the value.
                downstream.emit(value)
            }
            3 -> {
                val prefs = value as Preferences
                val preference = StringPreference(prefs[PreferenceKeys.stringKey] as String?)
                (b as FlowCollector<Any?>).emit(preference)
            }
            4 -> {
                val event = value as GenerationalViewportHint
                (b as PageFetcherSnapshot).doLoad(c as LoadType, event)
            }
            5 -> {
                val snapshot = b as PageFetcherSnapshot

                // Clears the state for the load type while holding the lock.
                suspend fun resetState(loadType: LoadType) {
                    val holder = snapshot.stateHolder
                    val mutex = holder.lock
                    // The lock is taken before try, so finally releases it only once it is held.
                    mutex.lock()
                    try {
                        snapshot.setLoading(holder.state, loadType)
                    } finally {
                        mutex.unlock(null)
                    }
                }

                // Looks up the stored hint for the load type and loads it again.
                suspend fun retryLoad(loadType: LoadType) {
                    val hint = when (loadType) {
                        // REFRESH is always retried with a null hint.
                        LoadType.REFRESH -> null
                        else -> {
                            val holder = snapshot.stateHolder
                            val mutex = holder.lock
                            mutex.lock()
                            try {
                                holder.state.failedHintsByLoadType.get(loadType) as ViewportHint?
                            } finally {
                                mutex.unlock(null)
                            }
                        }
                    }
                    snapshot.retryLoadError(loadType, hint)
                    if (loadType == LoadType.REFRESH) {
                        val holder = snapshot.stateHolder
                        val mutex = holder.lock
                        mutex.lock()
                        val refreshState = try {
                            holder.state.sourceLoadStates.get(LoadType.REFRESH)
                        } finally {
                            mutex.unlock(null)
                        }
                        if (refreshState !is LoadState.Error) {
                            snapshot.startConsumingHints(c as CoroutineScope)
                        }
                    }
                }

                // The load states are read under the lock, but the retries run after it is
                // released because each helper takes the same lock again.
                val holder = snapshot.stateHolder
                val mutex = holder.lock
                mutex.lock()
                val loadStates = try {
                    val state = holder.state
                    val states = state.sourceLoadStates.snapshot()
                    state.currentPagingState(snapshot.hintHandler.lastAccessHint)
                    states
                } finally {
                    mutex.unlock(null)
                }

                // REFRESH is retried without a reset, while PREPEND and APPEND are reset first.
                if (loadStates.refresh is LoadState.Error) {
                    retryLoad(LoadType.REFRESH)
                }
                if (loadStates.prepend is LoadState.Error) {
                    resetState(LoadType.PREPEND)
                    retryLoad(LoadType.PREPEND)
                }
                if (loadStates.append is LoadState.Error) {
                    resetState(LoadType.APPEND)
                    retryLoad(LoadType.APPEND)
                }
            }
            else -> {
                val hint = value as ViewportHint
                // With a = -5 and threshold 3, the distance is 5 and the hint is forwarded. A
                // distance equal to the threshold is not forwarded.
                val distanceBefore = hint.presentedItemsBefore * -1
                val threshold = (c as PageFetcherSnapshot).config.jumpThreshold
                // Forward the hint only when either negated distance exceeds the threshold.
                if (distanceBefore > threshold || hint.presentedItemsAfter * -1 > threshold) {
                    (b as FlowCollector<Any?>).emit(value)
                }
            }
        }
    }
}
