/*
 * Routes each emitted value through one of several behaviours chosen by role: forwarding while
 * recording a downstream failure, filtering until a predicate fails, running a side action before
 * forwarding, mapping stored preferences to a string preference, driving loads and error retries
 * on a PageFetcherSnapshot, or dropping viewport hints within a jump threshold. The fields are
 * read-only, so an instance always runs the same branch. Role 5 holds the snapshot's state lock
 * only around reads and state changes, never across the retry calls.
 */
package flow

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
class MultiRoleCollector(
    @JvmField val role: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : FlowCollector<Any?> {

    /**
     * This constructor always builds the predicate branch (role = 1).
     */
    constructor(argument: suspend (Any?) -> Any?, target: FlowCollector<Any?>) : this(1, target, argument)

    /**
     * Exceptions from the casts, the downstream collector or the snapshot propagate to the caller;
     * only role 0 stores one before rethrowing.
     */
    override suspend fun emit(value: Any?) {
        // role picks the branch, and target and argument are cast to a different type in each
        // branch, so they must be built to match that branch or the cast throws.
        when (role) {
            0 -> {
                // Remember a failure raised downstream before passing it on.
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (argument as Ref.ObjectRef<Throwable?>).element = e
                    // Rethrowing keeps the failure visible upstream; the ref just holds the same
                    // exception for whoever created it.
                    throw e
                }
            }
            1 -> {
                // Emit while the predicate holds, otherwise abort the flow.
                if ((argument as suspend (Any?) -> Any?).invoke(value) as Boolean) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    // The throw ends collection at the first value that fails, so no later value
                    // reaches this collector.
                    throw AbortFlowException(this)
                }
            }
            2 -> {
                val downstream = target as FlowCollector<Any?>
                (argument as suspend (Any?) -> Any?).invoke(value)
                // The call on argument runs before downstream sees the value.
                downstream.emit(value)
            }
            3 -> {
                val prefs = value as Preferences
                // A missing key yields null, which still goes into StringPreference, so every
                // Preferences value produces one emission.
                val preference = StringPreference(prefs[PreferenceKeys.stringKey] as String?)
                (target as FlowCollector<Any?>).emit(preference)
            }
            4 -> {
                // The load type in argument is fixed, so every hint received triggers doLoad for
                // that same type.
                val event = value as GenerationalViewportHint
                (target as PageFetcherSnapshot).doLoad(argument as LoadType, event)
            }
            5 -> {
                val snapshot = target as PageFetcherSnapshot

                // Clears the state for the load type while holding the lock.
                suspend fun resetState(loadType: LoadType) {
                    val holder = snapshot.stateHolder
                    val mutex = holder.lock
                    // Unlocking in finally means a throw from setLoading cannot leave the lock
                    // held.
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
                        // REFRESH retries with no hint; other types reuse the hint recorded when
                        // that load failed, which may be null.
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
                    // The refresh state is read again after the retry returns, and hint
                    // consumption in the scope held in argument starts only if it is no longer an
                    // Error.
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
                            snapshot.startConsumingHints(argument as CoroutineScope)
                        }
                    }
                }

                val holder = snapshot.stateHolder
                val mutex = holder.lock
                mutex.lock()
                val loadStates = try {
                    val state = holder.state
                    // The load states are copied under the lock and checked after release, so the
                    // three checks below use one consistent view even if state changes during the
                    // retries.
                    val states = state.sourceLoadStates.snapshot()
                    state.currentPagingState(snapshot.hintHandler.lastAccessHint)
                    states
                } finally {
                    mutex.unlock(null)
                }

                // Order matters: with refresh and append both in Error, the steps are retry
                // REFRESH, reset APPEND, then retry APPEND.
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
                // Every role other than 0 to 5, negatives included, lands here; argument must be
                // the snapshot and target the downstream collector.
                val hint = value as ViewportHint
                // Example: presentedItemsBefore -40 gives 40, which exceeds a jumpThreshold of 30,
                // so the hint is forwarded; with both counts at -20 each negation is 20 and the
                // hint is dropped.
                val distanceBefore = hint.presentedItemsBefore * -1
                val threshold = (argument as PageFetcherSnapshot).config.jumpThreshold
                // Forward the hint only when either negated distance exceeds the threshold.
                if (distanceBefore > threshold || hint.presentedItemsAfter * -1 > threshold) {
                    (target as FlowCollector<Any?>).emit(value)
                }
            }
        }
    }
}
