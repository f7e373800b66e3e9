/*
 * Loads store data from Firestore collections and a location API, and turns the user's area,
 * category, keyword and activity-type choices into a list of store numbers for paging. Most load
 * methods catch their own failures and publish a Result2 in a public status field rather than
 * throwing; getCloseByStores, getLightBox and loadStoreByNo return one instead. The search-index
 * snapshot listener fills searchIndexListStatus, and the two list-building methods wait on that
 * field before filtering it. Each of those methods writes its result into StorePagingSource's
 * shared fields and then invalidates storePagingSourceFactory, so the paging flow from
 * getStoreFlow reloads against the new list.
 */
package app.repository

import api.ApiService
import app.logging.LogUtil
import app.region.SharedPrefsHolder
import app.result.Result2
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.normebex.eps.model.dataclass.LightBox
import com.normebex.eps.model.dataclass.LocationInfoRequest
import com.normebex.eps.model.dataclass.Store
import com.normebex.eps.model.dataclass.StoreIndexList
import com.normebex.eps.model.dataclass.StoreIndexObject
import com.normebex.eps.model.dataclass.TopBannerAds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import store.paging.StorePagingSource
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

class StoreRepository(
    private val topBannerAdsRef: CollectionReference,
    private val storeRef: CollectionReference,
    private val storeIndexRef: CollectionReference,
    private val lightBoxIndexRef: CollectionReference,
    private val exploreStoreListRef: CollectionReference,

    private val apiService: ApiService,
    val sharedPref : SharedPrefsHolder
) {
    private val mutex = Mutex()
    /**
     * Calling invalidate() on this factory invalidates the paging sources it has produced, which
     * is how both list-building methods push a new store-number list into paging.
     */
    val storePagingSourceFactory = InvalidatingPagingSourceFactory(PagingSourceSupplier(1) as () -> PagingSource<Int, Store>)
    private val mutex2 = Mutex()
    private val mutex3 = Mutex()
    private val mutex4 = Mutex()

    /**
     * Status fields start as null until the first load finishes, so readers must handle null as
     * well as Success and Error.
     */
    var topBannerAdsStatus: Result2? = null
    var nonExpiredStoreStatus: Result2? = null
    var popularStoreStatus : Result2? = null
    var searchIndexListStatus : Result2? = null
    /**
     * Either a list containing "all" or an empty list means no area filter; both filtering methods
     * test for both cases.
     */
    var selectedCities: List<String> = listOf("all")
    private val mutex5 = Mutex()
    /**
     * Keywords are matched against lowercased store text without lowercasing the keyword itself,
     * so a keyword holding capitals never matches. For example, "cafe" matches "Cafe Ono", but
     * "Cafe" does not.
     */
    var displayStoreSelectedKeyword: String? = null
    var searchKeyword: String? = null
    var category: String? = null
    var areaType: String? = null
    /**
     * Only a value of true turns on one-store-per-groupId results, and only in the index-filtering
     * path of getDisplayStoreList; null behaves like false.
     */
    var shouldDistinct: Boolean? = null

    var storeNoQueue: ArrayList<String>? = null
    var storeNoChunkStatus: Result2? = null
    var storeNoChunks: ArrayList<String>? = null
    var selectedStore: Store? =null
    /**
     * Guards registerStoreIndexListener against adding a second snapshot listener while one is
     * active or pending.
     */
    var listenerActive = false


    /**
     * Asks the location API for stores around the given coordinates with a fixed distance value of
     * "10". A non-successful HTTP status, a null body and a thrown exception each produce
     * Result2.Error; only a successful response with a body yields Success carrying body.result.
     */
    suspend fun getCloseByStores(lat: String,lng: String): Result2 {
        return try {
            val locationRequest = LocationInfoRequest(
                distance = "10",
                lat = lat,
                lng = lng
            )
            LogUtil.log("locationTest enter getClosebyStore locationRequest:$locationRequest")
            val response = apiService.getLocationInfo(locationRequest)
            if(response.isSuccessful){
                val body = response.body()
                if (body != null) {
                    LogUtil.log("locationTest enter response.body != null $body")
                    Result2.Success(body.result)
                } else {
                    Result2.Error("response 為空")
                }
            }else{
                Result2.Error("response 非 successful！")
            }
        } catch (e: Exception) {
            Result2.Error("getCloseby failed ${e.message}")
        }
    }

    /**
     * Returns only after searchIndexListStatus holds a Success. While it does not, each pass calls
     * registerStoreIndexListener (a no-op while a listener is active) and sleeps one second, so an
     * Error status keeps the loop waiting and retrying.
     */
    suspend fun getDisplayStoreList() {
        // 確定源數據
        while(true){
            if(searchIndexListStatus is Result2.Success){
                break
            }
            LogUtil.log("StoreTest enter getDisplayStoreList searchIndexListStatus:$searchIndexListStatus")
            registerStoreIndexListener()
            delay(1000)
        }
        // For example, ["all", "Taipei"] and [] both count as all areas, while ["Taipei"] does
        // not.
        val areaEqualAll = selectedCities.contains("all") || selectedCities.isEmpty()
        var tempDisplayStoreNoList: List<String> = emptyList()

        // 依條件篩選索引資料並取出商店編號
        fun filterSearchIndex(predicate: (StoreIndexObject) -> Boolean) {
            val status = searchIndexListStatus
            if (status is Result2.Success) {
                val storeList = (status.data as List<StoreIndexObject>).filter(predicate)
                if (shouldDistinct == true) {
                    val uniqueFilterList = storeList.distinctBy { it.groupId }
                    tempDisplayStoreNoList = uniqueFilterList.map { it.storeNo }
                    LogUtil.log("StoreTest shouldDistinct == True ${tempDisplayStoreNoList} ")
                } else {
                    tempDisplayStoreNoList = storeList.map { it.storeNo }
                    LogUtil.log("StoreTest shouldDistinct == False ${tempDisplayStoreNoList} ")
                }
            }
        }

        // A non-empty category queries Firestore directly for non-expired stores of that groupId,
        // then applies city and keyword filters on the client. Without a category, the code
        // filters the cached search index instead.
        if(!category.isNullOrEmpty()){
            if(areaEqualAll){
                if(!displayStoreSelectedKeyword.isNullOrEmpty()) {
                    LogUtil.log("StoreTest areaEqualAll  displayStoreSelectedKeyword $displayStoreSelectedKeyword groupId$category")
                    val querySnapshot = storeRef
                        .whereEqualTo("groupId", category)
                        .whereEqualTo("expired", false)
                        .get()
                        .await()
                    val storeListAll = querySnapshot.toObjects(Store::class.java)
                    // The keyword filter here ignores shouldDistinct, so one store per groupId is
                    // never enforced on the category path.
                    val storeList = storeListAll.filter { store ->
                        store.description.lowercase().contains(displayStoreSelectedKeyword!!, ignoreCase = false) ||
                                store.storeName.lowercase().contains(displayStoreSelectedKeyword!!, ignoreCase = false)
                    }
                    tempDisplayStoreNoList = storeList.map { it.storeNo }
                }else{
                    LogUtil.log("StoreTest areaEqualAll  groupId$category")
                    val querySnapshot = storeRef
                        .whereEqualTo("groupId", category)
                        .whereEqualTo("expired", false)
                        .get()
                        .await()
                    val storeListAll = querySnapshot.toObjects(Store::class.java)
                    tempDisplayStoreNoList = storeListAll.map { it.storeNo }
                }
            }else{
                if(!displayStoreSelectedKeyword.isNullOrEmpty()){
                    LogUtil.log("StoreTest 非全區  displayStoreSelectedKeyword $displayStoreSelectedKeyword groupId$category")
                    val querySnapshot = storeRef
                        .whereEqualTo("groupId", category)
                        .whereEqualTo("expired", false)
                        .get()
                        .await()
                    val storeListAll = querySnapshot.toObjects(Store::class.java)

                    val storeList = storeListAll.filter { store ->
                        selectedCities.contains(store.city)
                    }.filter { store ->
                        store.description.lowercase().contains(displayStoreSelectedKeyword!!, ignoreCase = false) ||
                                store.storeName.lowercase().contains(displayStoreSelectedKeyword!!, ignoreCase = false)
                    }
                    tempDisplayStoreNoList = storeList.map { it.storeNo }
                }else{
                    LogUtil.log("StoreTest 非全區  groupId$category")
                    val querySnapshot = storeRef
                        .whereEqualTo("groupId", category)
                        .whereEqualTo("expired", false)
                        .get()
                        .await()
                    val storeListAll = querySnapshot.toObjects(Store::class.java)

                    val storeList = storeListAll.filter { store ->
                        selectedCities.contains(store.city)
                    }
                    tempDisplayStoreNoList = storeList.map { it.storeNo }
                }
            }
        }else{
            //選單整合所有類型
            if (areaEqualAll) {
                // If both areaType and the keyword are null, no branch runs and the list stays
                // empty. An empty, non-null keyword matches every entry, because every string
                // contains "".
                if (areaType != null && displayStoreSelectedKeyword != null) {
                    filterSearchIndex {
                        matchesActType(it, areaType!!) && matchesStoreKeyword(it, displayStoreSelectedKeyword!!)
                    }
                }else if(areaType != null){
                    filterSearchIndex { matchesActType(it, areaType!!) }
                }else if(displayStoreSelectedKeyword != null){
                    filterSearchIndex { matchesStoreKeyword(it, displayStoreSelectedKeyword!!) }
                }
            } else {
                // 如果有選擇單個區域
                if (areaType != null && displayStoreSelectedKeyword != null) {
                    filterSearchIndex {
                        matchesActType(it, areaType!!) &&
                                matchesStoreKeyword(it, displayStoreSelectedKeyword!!) &&
                                selectedCities.contains(it.city)
                    }
                }else if(areaType == null && displayStoreSelectedKeyword != null){
                    //可能areaList為空陣列,所以要額外檢查
                    filterSearchIndex {
                        (selectedCities.isEmpty() || it.city in selectedCities) &&
                                matchesStoreKeyword(it, displayStoreSelectedKeyword!!)
                    }
                }else if(areaType != null){
                    filterSearchIndex { matchesActType(it, areaType!!) && it.city in selectedCities }
                }
            }
        }
        // When none of the branches above assigns the list, the empty default reaches paging, so
        // the display shows no stores.
        LogUtil.log("TestStore return ${tempDisplayStoreNoList}")
        // Both shared fields are set before invalidate(), so they are in place before the reload
        // it triggers.
        StorePagingSource.storeNoList = tempDisplayStoreNoList
        StorePagingSource.storeCanRepeat = false
        storePagingSourceFactory.invalidate()
    }

    /**
     * Lowercases the store name and description, then does a case-sensitive contains with the
     * keyword as given.
     */
    fun matchesStoreKeyword(storeIndexObject: StoreIndexObject, keyword: String): Boolean {
        return storeIndexObject.storeName.lowercase()
            .contains(keyword, ignoreCase = false) ||
                storeIndexObject.description.lowercase()
                    .contains(keyword, ignoreCase = false)
    }

    // 類型 "60" 同時涵蓋 20、40、50、60
    fun matchesActType(storeIndexObject: StoreIndexObject, actType: String): Boolean {
        return if (actType == "60") {
            // For example, actType "60" matches entries of type "40", while actType "40" matches
            // only "40".
            listOf("20", "40", "50", "60").contains(storeIndexObject.actType)
        } else {
            storeIndexObject.actType == actType
        }
    }

    /**
     * Takes the first document with display true. An empty result makes [0] throw, and the catch
     * turns that into Result2.Error with the exception message.
     */
    suspend fun getLightBox(): Result2 {
        return try {
            val box = lightBoxIndexRef.whereEqualTo("display", true)
                .get().await().toObjects(LightBox::class.java)[0]
            LogUtil.log("boxTest enter getLightBox $box")
            Result2.Success(box)
        } catch (e: Exception) {
            LogUtil.log("boxTest enter getLightBox  failed ${e.message}")
            Result2.Error(e.message)
        }
    }

    /**
     * Builds the store-number list from the cached index by area and searchKeyword, never by
     * category or type. Like getDisplayStoreList, it first waits one second per pass until the
     * index status is Success.
     */
    suspend fun loadNearbyStoreNos() {
        var nearbyStoreNoList : List<String> = emptyList()
        while(true){
            if(searchIndexListStatus is Result2.Success){
                break
            }
            LogUtil.log("StoreTest enter getNearbyStoreList searchIndexListStatus:$searchIndexListStatus")
            registerStoreIndexListener()
            delay(1000)
        }
        val areaList = selectedCities
        var filter1: List<StoreIndexObject> = emptyList()
        val status = searchIndexListStatus
        val storeList: List<StoreIndexObject> =
            if (status is Result2.Success) status.data as List<StoreIndexObject> else emptyList()
        val isSelectedTotalCities = areaList.contains("all") || areaList.isEmpty()
        val keyword = searchKeyword

        // These four branches cover every case. When the areas are not "all", selectedCities is
        // non-empty, so a blank keyword falls to the last branch and a city-only filter.
        when {
            isSelectedTotalCities && keyword.isNullOrEmpty() -> {
                filter1 = storeList
                nearbyStoreNoList = filter1.map { it.storeNo }
            }

            isSelectedTotalCities && !keyword.isNullOrEmpty() -> {
                filter1 = storeList.filter { storeIndexObj ->
                    storeIndexObj.storeName.lowercase().contains(keyword, ignoreCase = false) ||
                            storeIndexObj.description.lowercase().contains(keyword, ignoreCase = false)
                }
                nearbyStoreNoList = filter1.map { it.storeNo }
            }

            // For example, areas ["Taipei"] and keyword "tea" keep only Taipei entries whose
            // lowercased name or description contains "tea".
            !isSelectedTotalCities && !keyword.isNullOrEmpty() -> {
                filter1 = storeList.filter { storeIndexObj ->
                    storeIndexObj.city in areaList
                }.filter { storeIndexObj ->
                    storeIndexObj.storeName.lowercase().contains(keyword, ignoreCase = false) ||
                            storeIndexObj.description.lowercase().contains(keyword, ignoreCase = false)
                }
                nearbyStoreNoList = filter1.map { it.storeNo }
            }

            areaList.isNotEmpty() -> {
                filter1 = storeList.filter { storeIndexObj ->
                    storeIndexObj.city in areaList
                }
                nearbyStoreNoList = filter1.map { it.storeNo }
            }
        }


        StorePagingSource.storeNoList = nearbyStoreNoList
        StorePagingSource.storeCanRepeat = false
        storePagingSourceFactory.invalidate()
    }

    /**
     * Stores that have shouldDisplay true become Success; any failure becomes Error. The status is
     * written under mutex either way.
     */
    suspend fun loadTopBannerAds(){
        try {
            val topBannerAdsList = topBannerAdsRef.whereEqualTo("shouldDisplay", true).get().await()
                .toObjects(TopBannerAds::class.java)
            mutex.withLock {
                topBannerAdsStatus = Result2.Success(topBannerAdsList)
            }
        } catch (e: Exception) {
            mutex.withLock {
                topBannerAdsStatus = Result2.Error(e.message)
            }
        }
    }

    suspend fun loadStores() {
        try {
            // Non-expired stores are filtered after the query, so the createTime descending order
            // carries through to the list stored in nonExpiredStoreStatus.
            val storeList = storeRef.whereEqualTo("display", true)
                .orderBy("createTime", Query.Direction.DESCENDING)
                .get()
                .await()
                .toObjects(Store::class.java)
            mutex3.withLock {
                nonExpiredStoreStatus = Result2.Success(
                    storeList.filter { store ->
                        store.expired == false
                    })
            }
        } catch (e: Exception) {
            mutex3.withLock {
                nonExpiredStoreStatus = Result2.Error(e.message)
            }
        }
    }

    /**
     * Merges stores ordered by count with up to ten stores named in the explore document, then
     * shuffles the merged list. As a result the published list has no ranking order.
     */
    suspend fun loadPopularStores() {

        try {
            val storeList = storeRef.whereEqualTo("expired", false)
                .orderBy("count", Query.Direction.DESCENDING)
                .get()
                .await()
                .toObjects(Store::class.java)

            // 獲取探索列表
            val exploreStoreNoList = (exploreStoreListRef.document("exploreStoreList")
                .get()
                .await()
                .get("exploreStoreList") as? List<String> ?: listOf<String>()).take(10)

            LogUtil.log("StoreTest enter initPopularStore exploreStoreNoList:$exploreStoreNoList")
            // 根據探索列表獲取商店
            val exploreStoreList = try {
                storeRef.whereIn("storeNo", exploreStoreNoList)
                    .whereEqualTo("expired", false)
                    .get()
                    .await()
                    .toObjects(Store::class.java)
            } catch (e: Exception) {
                emptyList<Store>()
            }

            LogUtil.log("StoreTest enter initPopularStore exploreStoreList:$exploreStoreList")
            // 合併並處理重複項
            val combinedList = (storeList + exploreStoreList)
                .distinctBy { it.storeNo }
                .toMutableList()
                .apply { Collections.shuffle(this) }

            mutex4.withLock {
                popularStoreStatus = Result2.Success(combinedList)
            }

        } catch (e: Exception) {
            mutex4.withLock {
                popularStoreStatus = Result2.Error(e.message)
            }
        }
    }
    /**
     * Adds a snapshot listener on the storeIndexList document. After that, every snapshot replaces
     * searchIndexListStatus with the latest indexList, so later filtering sees updates without
     * another call.
     */
    suspend fun registerStoreIndexListener() {
        try {
            // Setting the flag before the listener is attached makes the one-second wait loops
            // call this method repeatedly without stacking listeners.
            if (listenerActive) return
            listenerActive = true
            storeIndexRef.document("storeIndexList")
                .addSnapshotListener { snapshot, exception ->
                runCatching {
                    if (exception != null) {
                        // A listener that reports an error is stopped, so the next wait adds a
                        // new one.
                        listenerActive = false
                        throw exception
                    } else {
                        snapshot?.let {
                            // The flag is also set when the listener is added, so the wait loops add
                            // no second one while the first snapshot is pending.
                            listenerActive = true
                            // A document that cannot be mapped, or has no indexList, still becomes
                            // Success, with null data.
                            val doc = it.toObject(StoreIndexList::class.java)?.indexList
                            searchIndexListStatus = Result2.Success(doc)
                        }
                    }
                }.onFailure { e ->
                    LogUtil.log("StoreTest e.message:${e.message}")
                }

            }
        }catch (e:Exception){
            // Only failures while adding the listener reach this catch. Errors delivered to the
            // listener are logged inside runCatching and leave the status field unchanged.
            listenerActive = false
            mutex2.withLock {
                searchIndexListStatus = Result2.Error(e.message)
            }
        }
    }

    suspend fun fetchStoresByNos() {

        if (storeNoQueue == emptyList<String>()) return

        try {
            val stores = mutableListOf<Store>()
            storeNoQueue?.forEach{ storeNo ->
                val query = storeRef.whereEqualTo("storeNo", storeNo).get().await()
                stores.add(query.toObjects(Store::class.java).first())
            }
            if(storeNoQueue.isNullOrEmpty()) {

            }
        } catch (e: Exception) {
            val error = e.message ?: "An error occurred"

        }

    }
    /**
     * Fetches stores for storeNoChunks in groups of ten through whereIn, one query at a time,
     * keeping only non-expired ones. A null or empty input yields Success with an empty list.
     */
    suspend fun fetchStores() {
        try {
            if (storeNoChunks.isNullOrEmpty()) {
                storeNoChunkStatus = Result2.Success(emptyList<Store>())
                return
            }
            val stores = mutableListOf<Store>()
            // For example, 25 numbers make three queries of 10, 10 and 5. Results are appended in
            // chunk order, and order within a chunk follows Firestore's result order.
            storeNoChunks?.chunked(10)?.forEach { chunk ->
                val query = storeRef
                    .whereIn("storeNo", chunk)
                    .whereEqualTo("expired", false)
                    .get().await()
                stores.addAll(query.toObjects(Store::class.java))
            }
            if(stores.isEmpty()) {
                storeNoChunkStatus = Result2.Success(emptyList<Store>())
            }else { storeNoChunkStatus = Result2.Success(stores)}

        } catch (e: Exception ) {
            // A failure in any chunk discards the stores gathered so far and publishes only the
            // Error.
            storeNoChunkStatus = Result2.Error(e.message)
        }
    }

    /**
     * On success, the found store goes into selectedStore, and the result carries only true.
     * Callers therefore read the store from selectedStore.
     */
    suspend fun loadStoreByNo(storeNo:String):Result2{

        return try {
            val store = storeRef.whereEqualTo("storeNo", storeNo).get().await()
                .toObjects(Store::class.java).getOrNull(0)
            if(store != null) {
                selectedStore = store
                Result2.Success(true)
            }else{
                Result2.Error("查無此商店")
            }
        } catch (e: Exception) {
            Result2.Error(e.message)
        }
    }

    /**
     * Changes the selected store's count by one. FieldValue.increment applies the change on the
     * server, and the local copy is set from the cached count, not read back.
     */
    suspend fun updateStoreCount(add:Boolean){

        try{
            // The document id is found by querying storeNo, because the store's document id is not
            // held locally.
            val query = storeRef.whereEqualTo("storeNo", selectedStore?.storeNo).get().await()
            val doc = query.documents.first().id
            var number:Int? = null
            selectedStore?.let{ store ->
                number = store.count
            }
            number?.let { count ->
                val newCount = if(add) count + 1 else count - 1
                storeRef.document(doc).set(mapOf("count" to FieldValue.increment(if (add) 1L else -1L)), SetOptions.merge())
                selectedStore?.count = newCount
            }

        }catch(e:Exception){
        }

    }

    /**
     * Each call builds a new Pager with pages of 20 over sources supplied from
     * storePagingSourceFactory, so callers should collect a single returned flow.
     */
    fun getStoreFlow(): Flow<PagingData<Store>> {
        return Pager(
            config = PagingConfig(pageSize = 20), // create a limit
            pagingSourceFactory = ValueSupplier(storePagingSourceFactory, 0) as () -> PagingSource<Int, Store>
        ).flow
    }

    /**
     * Saves today's date in yyyyMMdd form under "lightBoxDisplayNotReminder" in sideDataPrefs.
     * apply() commits in memory at once and writes to disk asynchronously.
     */
    fun saveLightBoxReminderDate(){
    try {
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val currentNotRemindDate = dateFormat.format(Date())
        sharedPref.sideDataPrefs.edit()
            .putString("lightBoxDisplayNotReminder",currentNotRemindDate)
            .apply()
    } catch (e: Exception) {
        e.message
    }
    }



}
