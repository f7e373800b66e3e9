/*
 * Holds the LiveData the main screens observe and runs each repository task on viewModelScope with
 * Dispatchers.IO, so the work leaves the main thread and is cancelled when the ViewModel is
 * cleared. Each public method builds a task object around this ViewModel, and the task reports
 * back with postValue, which may be called from a background thread. Many fields are aliases of
 * one MutableLiveData, so a single post reaches observers of every name for it.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SideDataHolder
import app.repository.StoreRepository
import app.repository.UserRepository
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MainViewModel(val accountRepo: UserRepository, val storeRepo: StoreRepository, val verRepo: SideDataHolder) : ViewModel() {
    val userLiveData: MutableLiveData<Any> = MutableLiveData<Any>()
    /**
     * The exposed names are the same objects, not copies.
     */
    val userExposed: MutableLiveData<Any> = userLiveData
    val userNameSavedLiveData: MutableLiveData<Any> = MutableLiveData<Any>()
    val userNameSavedExposed: MutableLiveData<Any> = userNameSavedLiveData

    val mutable_list_liveData = MutableLiveData<Any>()

    val mutable_list_liveData_exposed2 = mutable_list_liveData

    val resultLiveData = MutableLiveData<Any>()

    val resultExposed = resultLiveData

    val eventLiveData = MutableLiveData<Any>()

    val stateLiveData = MutableLiveData<Any>()

    val stateExposed = stateLiveData

    val responseLiveData = MutableLiveData<Any>()

    val responseExposed = responseLiveData

    val appVersionLiveData = MutableLiveData<Any>()

    val appVersionExposed = appVersionLiveData

    // The names MainActivity and the screens observe: local profile, saved user name, stored
    // version, release info, favourites, user document and the login flag.
    val localUser = userLiveData
    val loadingEvent = userNameSavedLiveData
    val roleEvent = appVersionLiveData
    val statusEvent = stateLiveData
    /**
     * AccountUpdate's values arrive here through MainResultCollector kind 1.
     */
    val refreshNeeded = mutable_list_liveData
    val noticeEvent = responseLiveData
    /**
     * noticeEvent and profileExposed share responseLiveData, and loginLiveData and storeEvent
     * share eventLiveData.
     */
    val profileExposed = responseLiveData
    val loginLiveData = eventLiveData
    val storeEvent = eventLiveData

    init {
        // Starts ReloadBlock once per instance, at construction.
        viewModelScope.launch(Dispatchers.IO) { ReloadBlock(this@MainViewModel)() }
    }

    // Reads the stored app version, -1 when none has been stored.
    fun loadAppVersion() {
        val liveData = appVersionLiveData
        // Any exception while reading becomes an ErrorResult carrying the exception message, which
        // may be null.
        val result = try {
            SuccessResult(verRepo.sharedPref.versionPrefs.getInt("version", -1))
        } catch (ex: Exception) {
            ErrorResult(ex.message)
        }
        // Unlike the launchers below, this runs on the caller's thread.
        liveData.postValue(result)
    }

    fun fetchUserName() { viewModelScope.launch(Dispatchers.IO) { UserNameFetch(this@MainViewModel)() } }

    /**
     * compNo reaches AccountUpdate as its newValue.
     */
    fun updateAccountByFirebaseAuth(userNo: String, compNo: String) { viewModelScope.launch(Dispatchers.IO) { AccountUpdate(this@MainViewModel, userNo, compNo)() } }

    fun loadAllDatabaseByProfileId() { viewModelScope.launch(Dispatchers.IO) { AccountFlowLoad(this@MainViewModel)() } }

    fun updateMyFavoriteStoreList(storeNos: ArrayList<String>) { viewModelScope.launch(Dispatchers.IO) { StoreListUpdate(this@MainViewModel, storeNos)() } }

    fun updateHistoryList(storeNos: ArrayList<String>) { viewModelScope.launch(Dispatchers.IO) { BrowsingHistoryFetch(this@MainViewModel, storeNos)() } }
}

// kind 0: release-version info → statusEvent; 1: favourites → refreshNeeded; else: user document → noticeEvent
class MainResultCollector(private val viewModel: MainViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // AccountFlowLoad passes 2, so its values take the else branch.
        when (kind) {
            0 -> viewModel.stateLiveData.postValue(value)
            1 -> viewModel.mutable_list_liveData.postValue(value)
            else -> viewModel.responseLiveData.postValue(value)
        }
    }
}
