/*
 * Posts the store returned by loadStoreByNo to ClosebyViewModel.listLive.
 */
package app.viewmodel

class LoadStoreStatusJob(
    private val viewModel: ClosebyViewModel,
    private val storeId: String
) {
    suspend fun run() {
        viewModel.listLive.postValue(viewModel.storeRepo.loadStoreByNo(storeId))
    }
}
