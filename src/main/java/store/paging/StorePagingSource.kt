/*
 * Loads Store documents from the Firestore "stores" collection for Paging, driven by the store
 * numbers in the companion's storeNoList. The companion's storeCanRepeat flag picks how they are
 * queried, and both fields are shared by every instance, so they must be set before a load.
 * Without repeats, the list is cut into chunks of ten, and each page runs one inArray query for
 * one chunk, keeping only stores whose expired field is false. With repeats, one query per number
 * fills a single page. Any exception becomes a LoadResult.Error.
 */
package store.paging

import app.logging.LogUtil
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Filter
import app.util.ActivityUtils
import com.normebex.eps.model.dataclass.Store
import kotlinx.coroutines.tasks.await

class StorePagingSource : PagingSource<Int, Store>() {

    val storesReference = ActivityUtils.database().collection("stores")

    /**
     * No refresh key is offered, so a refresh loads with the pager's initial key, and a null key
     * is read as chunk 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Store>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Store> {
        LogUtil.logger.log("group測試 enter pagingDataSource load storeNoList.size:${storeNoList.size}  storeNoList:$storeNoList")
        // An empty list yields an empty page with no keys, and no query is made.
        if (storeNoList.isEmpty()) {
            return LoadResult.Page(emptyList<Store>(), null, null)
        }

        return try {
            if (!storeCanRepeat) {
                val currentPageNo = params.key ?: 0
                // With 23 numbers, the chunks hold 10, 10 and 3 numbers, and key 1 queries the
                // second chunk.
                val chunkedItems: List<List<String>> = storeNoList.chunked(10)
                val response = storesReference.where(
                        Filter.inArray(
                            FieldPath.of("storeNo"),
                            chunkedItems[currentPageNo]
                        )
                    ).whereEqualTo("expired", false).get().await()
                val toObjects = response.toObjects(Store::class.java)
                LogUtil.logger.log("group測試 enter pagingSource !storeCanRepeat & currentPageNo:$currentPageNo chunkedItems${chunkedItems[currentPageNo]}")
                LogUtil.logger.log("group測試 enter pagingSource !storeCanRepeat and response:$toObjects")
                // The next key is null when this chunk is short, the whole list is exactly ten, or
                // this is the last chunk. So 23 numbers give keys 0, 1 and 2, and chunk 2 ends the
                // paging.
                LoadResult.Page(
                    toObjects,
                    null,
                    if (chunkedItems[currentPageNo].size < 10 || storeNoList.size == 10 || currentPageNo + 1 >= chunkedItems.size) null else currentPageNo + 1
                )
            } else {
                // Makes one query per store number, in list order, taking the first match each
                // time, so repeated numbers give repeated stores. Everything comes back as one
                // page with no next key.
                // A number with no store is skipped.
                LoadResult.Page(
                    storeNoList.mapNotNull{
                        storesReference.whereEqualTo("storeNo", it)
                            .get()
                            .await()
                        .firstOrNull()
                        ?.toObject(Store::class.java)
                }, null, null)
            }
        } catch (e: Exception) {
            LogUtil.logger.log("group測試 enter pagingSource failed cause ${e.message}")
            LoadResult.Error(e)

        }
    }

    companion object {
        /**
         * Companion state read by every load, and set from outside before the pager runs.
         */
        var storeNoList: List<String> = emptyList<String>()
        var storeCanRepeat: Boolean = false
    }
}
