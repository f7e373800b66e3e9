package components

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.normebex.eps.presentation.ui.fragment.StoreListFragment

/**
 * Pull to refresh on the store list (kind 5, the only one in use): the adapter on screen reloads
 * its pages; the load-state listeners show the loading cover meanwhile.
 */
class RefreshListener(val fragment: StoreListFragment, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        (if (fragment.useGrid) fragment.brandAdapter else fragment.storeAdapter).refresh()
        fragment.binding.swipeRefresh.isRefreshing = false
    }
}
