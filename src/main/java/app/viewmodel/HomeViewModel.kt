/*
 * Holds home screen LiveData for banner ads, popular stores, new stores, lightbox and reminder
 * state, each reachable under two names. On construction it loads, on the IO dispatcher, whichever
 * of banner ads, stores and popular stores lacks a successful repository status, then posts those
 * three statuses.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.StoreRepository
import app.result.Result2
import app.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class HomeViewModel(
    val storeRepo: StoreRepository
) : ViewModel() {

    val topBannerAdsMutable = MutableLiveData<Result2?>()
    /**
     * Same object as topBannerAdsMutable, not a read-only view; the other pairs below work the
     * same way.
     */
    val topBannerAds: MutableLiveData<Result2?> = topBannerAdsMutable

    val popularStoresMutable = MutableLiveData<Result2?>()
    val popularStores: MutableLiveData<Result2?> = popularStoresMutable

    val newStoresMutable = MutableLiveData<Result2?>()
    val newStores: MutableLiveData<Result2?> = newStoresMutable

    val lightBoxMutable = MutableLiveData<Result2?>()
    val lightBox: MutableLiveData<Result2?> = lightBoxMutable

    val showReminderMutable = MutableLiveData<Result2?>()
    val showReminder: MutableLiveData<Result2?> = showReminderMutable

    init {
        // runBlocking holds the constructing thread until all loads finish, so the posted statuses
        // reflect completed loads.
        runBlocking(Dispatchers.IO) {
            if (storeRepo.topBannerAdsStatus !is SuccessResult) {
                storeRepo.loadTopBannerAds()
            }
            if (storeRepo.nonExpiredStoreStatus !is SuccessResult) {
                storeRepo.loadStores()
            }
            if (storeRepo.popularStoreStatus !is SuccessResult) {
                storeRepo.loadPopularStores()
            }

            topBannerAdsMutable.postValue(storeRepo.topBannerAdsStatus)
            newStoresMutable.postValue(storeRepo.nonExpiredStoreStatus)
            popularStoresMutable.postValue(storeRepo.popularStoreStatus)
        }
    }
}
