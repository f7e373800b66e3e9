/*
 * Feeds the store list view model's paging flow into one of two adapters while the fragment is at
 * least started. useGrid is read on each emission and picks brandAdapter or storeAdapter.
 */
package app.login

import androidx.lifecycle.whenStarted
import androidx.paging.PagingData
import com.normebex.eps.presentation.ui.fragment.StoreListFragment
import kotlinx.coroutines.flow.collectLatest
import app.logging.LogUtil

internal suspend fun StoreListFragment.LifecycleStoreListCollector() {
    whenStarted {
        // collectLatest cancels the previous submitData, which suspends until it is replaced, as
        // soon as newer PagingData arrives.
        viewModel.pagingFlow.collectLatest { pagingData ->
            LogUtil.logWriter.log("group測試 enter collectLast in fg and ${storeAdapter.itemCount}")
            if (useGrid) {
                brandAdapter.submitData(pagingData as PagingData<Any>)
            } else {
                storeAdapter.submitData(pagingData as PagingData<Any>)
            }
        }
    }
}
