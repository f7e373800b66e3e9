package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class StoreListUpdate(private val viewModel: MainViewModel, private val storeNos: ArrayList<String>) {
    suspend operator fun invoke() {
        val repo = viewModel.storeRepo
        repo.storeNoChunks = storeNos
        repo.fetchStores()
    }
}

// Launched by the area filter after the selected areas change: reloads the displayed stores for them.
class LoadStoreListCoroutine(private val viewModel: MainViewModel, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.storeRepo.getDisplayStoreList()
    }
}
