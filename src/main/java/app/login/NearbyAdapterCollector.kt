package app.login

import com.normebex.eps.presentation.ui.fragment.NearbyStoreFragment
import s0.s0_2

/** 收集器：將資料交給 Adapter 刷新 */
class NearbyAdapterCollector(
    val fragment: NearbyStoreFragment
) : suspend (s0_2) -> Unit {
    /**
     * Each emitted value goes straight to the adapter, in emission order.
     */
    override suspend fun invoke(storeData: s0_2) {
        fragment.nearbyAdapter.c(storeData)
    }
}
