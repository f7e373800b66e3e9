package app.viewmodel

import P6.L_2
import androidx.lifecycle.J_2
import androidx.lifecycle.ViewModel
import app.repository.StoreRepository
import app.result.Result2
import app.result.SuccessResult
import kotlinx.coroutines.runBlocking

class StoreViewModel5(
    val storeRepo: StoreRepository
) : ViewModel() {

    val storeStateMutable = J_2<Result2<*>>()
    val storeState: J_2<Result2<*>> = storeStateMutable

    val keywordMutable = J_2<Result2<*>>()
    val keyword: J_2<Result2<*>> = keywordMutable

    val favoriteMutable = J_2<Result2<*>>()
    val favorite: J_2<Result2<*>> = favoriteMutable

    val loadingMutable = J_2<Result2<Boolean>>()
    val loading: J_2<Result2<Boolean>> = loadingMutable

    val resultMutable = J_2<Result2<Boolean>>()
    val result: J_2<Result2<Boolean>> = resultMutable

    init {
        // Blocks the constructing thread until all three loads finish, so the live values are set
        // before the view model is usable.
        runBlocking(L_2.b) {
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
            storeStateMutable.i(storeRepo.topBannerAdsStatus)
            favoriteMutable.i(storeRepo.nonExpiredStoreStatus)
            keywordMutable.i(storeRepo.popularStoreStatus)
        }
    }
}
