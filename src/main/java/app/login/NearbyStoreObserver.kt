/*
 * Collects the view model's storeFlow with collectLatest, so a newer PagingData cancels an
 * unfinished submit and NearbyAdapterCollector hands only the newest one to the adapter.
 */
package app.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.normebex.eps.presentation.ui.fragment.NearbyStoreFragment

/** 觀察商店流 */
class NearbyStoreObserver(
    val fragment: NearbyStoreFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.storeViewModel.storeFlow.collectLatest(NearbyAdapterCollector(fragment))
    }
}
