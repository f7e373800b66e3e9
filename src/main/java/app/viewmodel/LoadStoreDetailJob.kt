/*
 * Posts getCloseByStores output to storeLive, given ClosebyViewModel's lat and lng in that order.
 */
package app.viewmodel

class LoadStoreDetailJob(
    private val viewModel: ClosebyViewModel,
    private val userNo: String,
    private val storeNo: String
) {
    suspend fun run() {
        viewModel.storeLive.postValue(viewModel.storeRepo.getCloseByStores(userNo, storeNo))
    }
}
