package app.login

import P6.C_2
import S6.N_2
import com.normebex.eps.presentation.ui.fragment.NearbyStoreFragment

/** 觀察商店流 */
class NearbyStoreObserver(
    val fragment: NearbyStoreFragment
) : suspend (C_2) -> Unit {
    override suspend fun invoke(scope: C_2) {
        // Every value from storeFlow is forwarded to the fragment's adapter.
        N_2.h(fragment.storeViewModel.storeFlow, NearbyAdapterCollector(fragment))
    }
}
