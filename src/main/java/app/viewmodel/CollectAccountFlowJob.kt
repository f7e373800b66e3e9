package app.viewmodel

import app.repository.BrowsingHistorySaver

class CollectAccountFlowJob(
    private val viewModel: StoreAccountViewModel,
    private val storeId: String
) {

    suspend fun run() {

        val flow = S6.N_2.f(BrowsingHistorySaver(viewModel.accountRepo, storeId))
        // Suspends until the flow completes. Each value reaches dataLive through kind 0.
        flow.collect(StoreFlowCollector(viewModel, 0))
    }
}
