// Stand-in for the library targets that StoreFlowCollector's merged collectors (kinds 2, 4, 6 and else) forward
// to: an unidentified job-state holder, an unidentified atomic state holder, a kotlinx channel-internal Unit sink,
// and androidx.paging's presenter with its page-event block (Kotlin-internal in paging). Not used by the app's jobs.
package collectortargets

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** The state source a job-state target reads. */
interface StateSource {
    fun currentState(): Any?
}

/** The state that means the job has not finished yet. */
open class IncompleteState

/** A target that is marked finished once its source no longer reports an incomplete state. */
class JobStateTarget(@JvmField val source: StateSource) {
    @JvmField var finished = false

    companion object {
        @JvmStatic fun finish(target: JobStateTarget, value: Boolean) {
            target.finished = value
        }
    }
}

/** The state an atomic holder keeps. */
open class HeldState

/** Keeps the latest state. */
class AtomicStateHolder(@JvmField val current: AtomicReference<HeldState> = AtomicReference())

/** Receives a Unit signal. */
interface UnitSink {
    fun signal(value: Unit)
}

/** A paging event handed to the presenter. */
open class PageEvent

/** The paging presenter: events are handled in its main context. */
open class PagePresenter(@JvmField val mainContext: CoroutineContext)

/** Handles one page event for the presenter. */
open class PageEventBlock(val event: PageEvent, val presenter: PagePresenter, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
