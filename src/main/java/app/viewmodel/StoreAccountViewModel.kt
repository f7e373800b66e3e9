/*
 * Holds state for a store's account screen: init synchronously loads the selected store, its chunk
 * status and the local profile into LiveData, while updateStore and isFinishedFav launch
 * repository calls whose results reach statusLive and dataLive.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StoreRepository
import app.repository.UserRepository
import app.result.Result2
import app.result.SuccessResult
import com.normebex.eps.model.dataclass.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class StoreAccountViewModel(
    val storeRepo: StoreRepository,
    val accountRepo: UserRepository
) : ViewModel() {

    /**
     * Each *View field is the same MutableLiveData as its *Live field, so callers holding either
     * can post to it.
     */
    val storeLive = MutableLiveData<Store?>()
    val storeView = storeLive

    val accountLive = MutableLiveData<Result2>()
    val accountView = accountLive

    val statusLive = MutableLiveData<Result2>()
    val statusView = statusLive

    val flagLive = MutableLiveData<Result2>()
    val flagView = flagLive

    val dataLive = MutableLiveData<Result2>()
    val dataView = dataLive

    init {
        // runBlocking holds the constructing thread until the IO work ends, so all three values
        // are posted before the ViewModel is returned.
        runBlocking(Dispatchers.IO) {
            storeLive.postValue(storeRepo.selectedStore)
            flagLive.postValue(storeRepo.storeNoChunkStatus)
            // The profile is read again only when no successful one is cached.
            if (accountRepo.localProfile !is SuccessResult) {
                accountRepo.getLocalProfileInfo()
            }
            accountLive.postValue(accountRepo.localProfile)
        }
    }

    fun updateStore(userNo: String, storeNo: String, compNo: String, saveInfo: Boolean) {
        viewModelScope.launch {
            val result = accountRepo.addFavorite(userNo, storeNo, compNo, saveInfo)
            // Posts the result before the count update, which runs only when the change succeeded.
            statusLive.postValue(result)
            if (result is SuccessResult) storeRepo.updateStoreCount(saveInfo)
        }
    }

    // Records the opened store in the user's browsing history → dataLive.
    fun isFinishedFav(storeNo: String) {
        viewModelScope.launch { CollectAccountFlowJob(this@StoreAccountViewModel, storeNo).run() }
    }
}
