/*
 * Feeds storeNoQueue into the shared StorePagingSource with repeats allowed, then invalidates the
 * factory so paging reloads.
 */
package app.viewmodel

import store.paging.StorePagingSource

suspend fun StoreViewModel.setupStoreList() {
    try {
        // 確保 storeNoList 是安全的 List
        StorePagingSource.storeNoList = storeRepo.storeNoQueue ?: emptyList()

        StorePagingSource.storeCanRepeat = true

        storeRepo.storePagingSourceFactory.invalidate()
    } catch (e: Exception) {
        // 忽略例外
    }
}
