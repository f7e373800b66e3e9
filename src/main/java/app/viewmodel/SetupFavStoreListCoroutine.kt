package app.viewmodel

import app.logging.LogUtil
import store.paging.StorePagingSource

suspend fun StoreViewModel.setupFavStoreList() {
    LogUtil.log("group測試 enter setupFavStoreList")

    try {
        LogUtil.log("group測試 enter  getFavStoreByStoreNo in repo mFavoriteStoreNoList: ${storeRepo.storeNoChunks}")
        // A null chunk list becomes empty. Unlike the store list, repeats are turned off.
        StorePagingSource.storeNoList = storeRepo.storeNoChunks ?: emptyList()

        StorePagingSource.storeCanRepeat = false

        storeRepo.debouncer.invalidate()
    } catch (e: Exception) {
        // 忽略例外
    }
}
