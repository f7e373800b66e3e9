package store.paging

import logging.LogUtil
import components.FieldPath
import components.PhoneCallbacks
import com.normebex.eps.model.dataclass.Store
import paging.LoadParams
import paging.LoadResult
import paging.LoadResultError
import paging.LoadResultPage
import paging.PagingSource
import querying.FilterOperator
import storedb.ActivityUtils

class StorePagingSource : PagingSource<Int, Store>() {

    val storesReference = ActivityUtils.database().collection("stores")

    override suspend fun loadPage(params: LoadParams<Int>): LoadResult<Int, Store> {
        LogUtil.logger.log("group測試 enter pagingDataSource load storeNoList.size:${storeNoList.size}  storeNoList:$storeNoList")
        // An empty store list gives an empty page with no next key, and no query is made.
        if (storeNoList.isEmpty()) {
            return LoadResultPage(emptyList<Store>(), null)
        }

        return try {
            if (!storeCanRepeat) {
                // The key is a chunk index, and a null key starts at chunk 0.
                val currentPageNo = params.key ?: 0
                // Each page queries at most 10 store numbers in one IN filter, and only stores
                // whose expired field is false are returned.
                val chunkedItems: List<List<String>> = storeNoList.chunked(10)
                val response = ActivityUtils.await(
                    storesReference.whereFilter(
                        PhoneCallbacks(
                            FieldPath.of("storeNo"),
                            FilterOperator.IN,
                            chunkedItems[currentPageNo]
                        )
                    ).whereEquals(false, "expired").get()
                )
                val toObjects = response.toObjects(Store::class.java)
                LogUtil.logger.log("group測試 enter pagingSource !storeCanRepeat & currentPageNo:$currentPageNo chunkedItems${chunkedItems[currentPageNo]}")
                LogUtil.logger.log("group測試 enter pagingSource !storeCanRepeat and response:$toObjects")
                LoadResultPage(
                    toObjects,
                    if (chunkedItems[currentPageNo].size < 10 || storeNoList.size == 10 || currentPageNo + 1 >= chunkedItems.size) null else currentPageNo + 1
                )
            } else {
                // Makes one query per store number, in list order, taking the first match each
                // time, so repeated numbers give repeated stores. Everything comes back as one
                // page with no next key.
                LoadResultPage(
                    storeNoList.map{
                        ActivityUtils.await(
                            storesReference.whereEquals(it, "storeNo")
                            .get()
                        )
                        .first()
                        .toObject(Store::class.java)
                }, null)
            }
        } catch (e: Exception) {
            LogUtil.logger.log("group測試 enter pagingSource failed cause ${e.message}")
            // Any failure in either mode is returned as an error result instead of being thrown.
            LoadResultError(e)

        }
    }

    companion object {
        /**
         * These are shared by every instance and must be set before a load starts.
         */
        var storeNoList: List<String> = emptyList<String>()
        var storeCanRepeat: Boolean = false
    }
}
