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

    val storeStateMutable = MutableLiveData<Result2?>()
    val storeState: MutableLiveData<Result2?> = storeStateMutable

    val keywordMutable = MutableLiveData<Result2?>()
    val keyword: MutableLiveData<Result2?> = keywordMutable

    val favoriteMutable = MutableLiveData<Result2?>()
    val favorite: MutableLiveData<Result2?> = favoriteMutable

    val loadingMutable = MutableLiveData<Result2?>()
    val loading: MutableLiveData<Result2?> = loadingMutable

    val resultMutable = MutableLiveData<Result2?>()
    val result: MutableLiveData<Result2?> = resultMutable

    init {
        // Blocks the constructing thread until all three loads finish, so the live values are set
        // before the view model is usable.
        runBlocking(Dispatchers.IO) {
            // Each load runs only when its status is not already a success, so earlier successful
            // results are reused.
            if (storeRepo.topBannerAdsStatus !is SuccessResult) {
                storeRepo.loadTopBannerAds()
            }
            if (storeRepo.nonExpiredStoreStatus !is SuccessResult) {
                storeRepo.loadStores()
            }
            if (storeRepo.popularStoreStatus !is SuccessResult) {
                storeRepo.loadPopularStores()
            }

            // Statuses are posted as they stand, errors included.
            storeStateMutable.postValue(storeRepo.topBannerAdsStatus)
            favoriteMutable.postValue(storeRepo.nonExpiredStoreStatus)
            keywordMutable.postValue(storeRepo.popularStoreStatus)
        }
    }
}
