package app.viewmodel

class StoreListUpdate(private val viewModel: MainViewModel, private val storeNos: ArrayList<String>) {
    suspend operator fun invoke() {
        val repo = viewModel.storeRepo
        repo.storeNoChunks = storeNos
        repo.fetchStoresInChunks()
    }
}
