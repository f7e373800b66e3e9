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

// Launched by the area filter after the selected areas change: makes sure the store index that the
// screens filter by area is loaded. The screens that opened the filter reload their own lists on its result.
class LoadStoreListCoroutine(private val viewModel: MainViewModel, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.storeRepo.registerStoreIndexListener()
    }
}
