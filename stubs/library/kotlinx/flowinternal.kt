// Stand-in for kotlinx.coroutines' flow internals (kotlinx.coroutines.flow.internal.AbortFlowException and NULL
// are Kotlin-internal there).
package flowinternal

import kotlinx.coroutines.CancellationException

/** Thrown by a collector to stop its flow early; owner is the collector that aborted. */
class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

/** The marker that stands for null in a state flow's slot. */
object NullMarker {
    @JvmField val instance = Any()
}
