package app.login

import P6.C_2
import androidx.lifecycle.b0_2
import com.normebex.eps.presentation.ui.fragment.NearbyStoreFragment

/** 依 Fragment 的生命週期啟動商店流的觀察 */
class NearbyLifecycleCollector(
    val fragment: NearbyStoreFragment
) : suspend (C_2) -> Unit {
    override suspend fun invoke(scope: C_2) {
        // Observation is started through b0_2.k, scoped to this fragment.
        b0_2.k(fragment, NearbyStoreObserver(fragment))
    }
}
