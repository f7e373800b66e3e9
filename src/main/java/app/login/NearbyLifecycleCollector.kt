/*
 * Runs a NearbyStoreObserver for the fragment inside whenStarted, so store collection proceeds
 * only while the fragment is at least STARTED; the scope argument goes unused.
 */
package app.login

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.whenStarted
import com.normebex.eps.presentation.ui.fragment.NearbyStoreFragment

/** 依 Fragment 的生命週期啟動商店流的觀察 */
class NearbyLifecycleCollector(
    val fragment: NearbyStoreFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.whenStarted(NearbyStoreObserver(fragment))
    }
}
