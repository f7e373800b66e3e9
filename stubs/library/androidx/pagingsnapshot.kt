// Stand-in for androidx.paging's internal PageFetcherSnapshot and its state classes (Kotlin-internal in
// paging-common, so flow/MultiRoleCollector.kt cannot reach the real ones); the member names are the library's.
package pagingsnapshot

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

open class ViewportHint(@JvmField val presentedItemsBefore: Int, @JvmField val presentedItemsAfter: Int) {
    class Access(presentedItemsBefore: Int, presentedItemsAfter: Int) : ViewportHint(presentedItemsBefore, presentedItemsAfter)
}

class GenerationalViewportHint(val generationId: Int, val hint: ViewportHint)

class HintHandler {
    var lastAccessHint: ViewportHint.Access? = null
}

class MutableLoadStateCollection {
    private val states = HashMap<LoadType, LoadState>()

    fun get(loadType: LoadType): LoadState = states[loadType] ?: LoadState.NotLoading(false)

    fun snapshot(): LoadStates = LoadStates(get(LoadType.REFRESH), get(LoadType.PREPEND), get(LoadType.APPEND))
}

class PageFetcherSnapshotState {
    val failedHintsByLoadType: MutableMap<LoadType, ViewportHint> = HashMap()
    val sourceLoadStates = MutableLoadStateCollection()

    fun currentPagingState(viewportHint: ViewportHint.Access?): Any? = viewportHint

    /** The state behind one lock. */
    class Holder {
        val lock: Mutex = Mutex()
        val state = PageFetcherSnapshotState()
    }
}

/** One generation of loaded pages; the loads themselves are the library's. */
abstract class PageFetcherSnapshot(val config: PagingConfig) {
    val stateHolder = PageFetcherSnapshotState.Holder()
    val hintHandler = HintHandler()

    abstract suspend fun doLoad(loadType: LoadType, generationalHint: GenerationalViewportHint)
    abstract suspend fun retryLoadError(loadType: LoadType, viewportHint: ViewportHint?)
    abstract fun startConsumingHints(scope: CoroutineScope)
    abstract suspend fun setLoading(state: PageFetcherSnapshotState, loadType: LoadType)
}
