/*
 * Feeds storeNoChunks into the shared StorePagingSource with repeats disabled and invalidates the
 * factory to reload paging; null becomes an empty list.
 */
package app.viewmodel

import app.logging.LogUtil as Log
import store.paging.StorePagingSource

suspend fun StoreViewModel.setupFavStoreList() {
    Log.debug("group測試 enter setupFavStoreList")

    try {
        Log.debug("group測試 enter  getFavStoreByStoreNo in repo mFavoriteStoreNoList: ${storeRepo.storeNoChunks}")
        StorePagingSource.storeNoList = storeRepo.storeNoChunks ?: emptyList()

        StorePagingSource.storeCanRepeat = false

        storeRepo.storePagingSourceFactory.invalidate()
    } catch (e: Exception) {
        // 忽略例外
    }
}
