/*
 * Forwards every flow value to a target whose handling depends on kind: a StoreAccountViewModel's
 * dataLive, a captured ObjectRef, a JobStateTarget, a LiveDataScope, an AtomicStateHolder, a
 * SendChannel, a UnitSink, or a PagePresenter. The Suppress annotation lets the file reference
 * AbortFlowException, which kotlinx.coroutines keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.result.Result2
import collectortargets.AtomicStateHolder
import collectortargets.HeldState
import collectortargets.IncompleteState
import collectortargets.JobStateTarget
import collectortargets.PageEvent
import collectortargets.PageEventBlock
import collectortargets.PagePresenter
import collectortargets.UnitSink
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.withContext

// kind selects which target type the emitted values are forwarded to
class StoreFlowCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {

    /**
     * A channel alone gives kind 5, so each value is sent to it.
     */
    constructor(channel: SendChannel<Any?>) : this(channel, 5)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Every branch casts target to the type its kind expects; a mismatched target
                // throws ClassCastException.
                target as StoreAccountViewModel
                val status = value as Result2
                target.dataLive.postValue(status)
            }
            1 -> {
                target as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                target.element = value
                // Throwing after storing the value ends the collection at the first value, which
                // element keeps.
                throw AbortFlowException(this)
            }
            2 -> {
                target as JobStateTarget
                // The emitted value is ignored here; only the source's state decides whether
                // finish runs.
                if (target.source.currentState() !is IncompleteState) {
                    JobStateTarget.finish(target, true)
                }
            }
            3 -> {
                target as LiveDataScope<Any?>
                target.emit(value)
            }
            4 -> {
                target as AtomicStateHolder
                target.current.set(value as HeldState)
            }
            5 -> {
                target as SendChannel<Any?>
                target.send(value)
            }
            6 -> {
                target as UnitSink
                target.signal(value as Unit)
            }
            else -> {
                target as PagePresenter
                withContext(target.mainContext, PageEventBlock(value as PageEvent, target, null))
            }
        }
    }
}
