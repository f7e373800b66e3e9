package app.viewmodel

import P6.L_2
import androidx.lifecycle.J_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SideDataHolder
import app.repository.StoreRepository
import app.repository.UserRepository
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.launch

class MainViewModel(val accountRepo: UserRepository, val storeRepo: StoreRepository, val verRepo: SideDataHolder) : ViewModel() {
    val userLiveData: J_2<Any> = J_2<Any>()
    val userExposed: J_2<Any> = userLiveData
    val storeLiveData: J_2<Any> = J_2<Any>()
    val storeExposed: J_2<Any> = storeLiveData

    val mutable_list_liveData = J_2<Any>()

    val mutable_list_liveData_exposed2 = mutable_list_liveData

    val resultLiveData = J_2<Any>()

    val resultExposed = resultLiveData

    val eventLiveData = J_2<Any>()

    val stateLiveData = J_2<Any>()

    val stateExposed = stateLiveData

    val responseLiveData = J_2<Any>()

    val responseExposed = responseLiveData

    val appVersionLiveData = J_2<Any>()

    val appVersionExposed = appVersionLiveData

    init {
        viewModelScope.launch(L_2.b) { ReloadBlock(this@MainViewModel)() }
    }

    // Reads the stored app version, -1 when none has been stored.
    fun loadAppVersion() {
        val liveData = appVersionLiveData
        val result = try {
            SuccessResult(verRepo.sharedPref.prefs.getInt("version", -1))
        } catch (ex: Exception) {
            ErrorResult(ex.message)
        }
        liveData.i(result)
    }
}
