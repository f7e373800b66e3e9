package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.StoreRepository
import app.repository.UserRepository
import app.result.Result2
import app.result.SuccessResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class StoreAccountViewModel(
    val storeRepo: StoreRepository,
    val accountRepo: UserRepository
) : ViewModel() {

    val storeLive = MutableLiveData<Result2>()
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
        // runBlocking holds the constructing thread until every initial value is posted, so
        // creation waits on repository reads.
        runBlocking(P6.L_2.b) {
            storeLive.postValue(storeRepo.getSelectedStore())
            flagLive.postValue(storeRepo.getStoreNoChunkStatus())
            // Loads the profile from local storage only when no successful profile is cached.
            if (accountRepo.getLocalProfile() !is SuccessResult) {
                accountRepo.getLocalProfileInfo()
            }
            statusLive.postValue(accountRepo.getLocalProfile())
        }
    }

    fun updateStore(userNo: String, storeNo: String, compNo: String, saveInfo: Boolean) {
        viewModelScope.launch {
            val result = accountRepo.addFavorite(userNo, storeNo, compNo, saveInfo)
            // Posts the result before the count update, whether or not adding succeeded.
            accountLive.postValue(result)
            storeRepo.updateStoreCount(saveInfo)
        }
    }
}
