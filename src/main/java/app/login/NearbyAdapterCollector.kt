/*
 * Suspend function object that passes each PagingData it receives to the fragment's nearbyAdapter
 * through submitData, unchecked-cast to PagingData<Any>.
 */
package app.login

import com.normebex.eps.presentation.ui.fragment.NearbyStoreFragment
import androidx.paging.PagingData

/** 收集器：將資料交給 Adapter 刷新 */
class NearbyAdapterCollector(
    val fragment: NearbyStoreFragment
) : suspend (PagingData<*>) -> Unit {
    override suspend fun invoke(storeData: PagingData<*>) {
        fragment.nearbyAdapter.submitData(storeData as PagingData<Any>)
    }
}
