/*
 * Collects a callbackFlow built from BrowsingHistorySaver, passing each emitted value to
 * StoreAccountViewModel.dataLive through collector kind 0.
 */
package app.viewmodel

import app.repository.BrowsingHistorySaver
import kotlinx.coroutines.flow.callbackFlow

class CollectAccountFlowJob(
    private val viewModel: StoreAccountViewModel,
    private val storeId: String
) {

    suspend fun run() {

        val flow = callbackFlow(BrowsingHistorySaver(viewModel.accountRepo, storeId))
        flow.collect(StoreFlowCollector(viewModel, 0))
    }
}
