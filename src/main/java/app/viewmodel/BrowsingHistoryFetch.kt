/*
 * Logs the requested store numbers, puts them in the repository's storeNoQueue, then calls
 * fetchStoresByNos, which takes no arguments.
 */
package app.viewmodel

import app.logging.LogUtil

class BrowsingHistoryFetch(private val viewModel: MainViewModel, private val storeNos: ArrayList<String>) {
    suspend operator fun invoke() {
        val repo = viewModel.storeRepo
        LogUtil.logWriter.log("過去瀏覽Test enter getBrowsingHistByStore in vm and storeNo:List = $storeNos")
        repo.storeNoQueue = storeNos
        repo.fetchStoresByNos()
    }
}
