/*
 * Holds the account screens' state as LiveData and starts each account job in viewModelScope. It
 * hands itself to the top-level functions in this package, which read accountRepo and write their
 * results back into these fields. Several entry points share one job: refreshAccount and
 * recheckWhiteList both run the white-list check, and onDeepLinkReceived reuses
 * accountRefreshProcess.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.DefinitionDispatcher
import app.repository.UserRepository
import app.result.Result2
import app.viewmodel.verifyCompanyInfo as verifyCompanyInfoCoroutine
import com.normebex.eps.model.dataclass.WhiteListResponse
import kotlinx.coroutines.launch

class AccountViewModel( val accountRepo: UserRepository ) : ViewModel() {

    val verifyLive = MutableLiveData<Result2>()
    /**
     * verifyResult and verifyLive are the same object, so a write through either one reaches every
     * observer. login and loginLive pair up the same way.
     */
    val verifyResult: MutableLiveData<Result2> = verifyLive

    val loginLive = MutableLiveData<Result2?>()
    val login: MutableLiveData<Result2?> = loginLive

    private val _registerLive = MutableLiveData<Result2?>()
    val register: MutableLiveData<Result2?> = _registerLive

    private val _logoutLive = MutableLiveData<Result2>()
    val logout: MutableLiveData<Result2> = _logoutLive

    private val _profileLive = MutableLiveData<Result2?>()
    val profile: MutableLiveData<Result2?> = _profileLive

    private val _whiteListLive = MutableLiveData<WhiteListResponse?>()
    val whiteList: MutableLiveData<WhiteListResponse?> = _whiteListLive

    private val _listLive = MutableLiveData<Result2?>()
    val list: MutableLiveData<Result2?> = _listLive

    private val _firestoreLive = MutableLiveData<Result2?>()
    val firestore: MutableLiveData<Result2?> = _firestoreLive

    private val _emailLive = MutableLiveData<String?>()
    val email: MutableLiveData<String?> = _emailLive

    private val _accountLive = MutableLiveData<Result2?>()
    val account: MutableLiveData<Result2?> = _accountLive

    private val _messageLive = MutableLiveData<Result2?>()
    val messages: MutableLiveData<Result2?> = _messageLive

    /**
     * Untyped: accountFetchLambda stores whatever getCompanyList returns here.
     */
    private val _resultLive = MutableLiveData<Any?>()
    val result: MutableLiveData<Any?> = _resultLive

    /**
     * At runtime only the LiveData type is checked, not its Int element type.
     */
    @Suppress("UNCHECKED_CAST")
    fun cache(seconds: Int): LiveData<Int> = DefinitionDispatcher(6)(seconds) as LiveData<Int>

    fun refreshAccount() {
        // viewModelScope runs on the main dispatcher, so the jobs may set LiveData.value directly.
        // They are cancelled when the view model is cleared.
        viewModelScope.launch {
            whiteListVerifyLambda( this@AccountViewModel )
        }
    }

    // Entry points the login screen calls; each runs one of the jobs in this package.
    fun emailLogin(email: String) { viewModelScope.launch { emailLoginLambda(this@AccountViewModel, email) } }

    fun verifyCompanyInfo(storeNo: String, empNo: String, phone: String, secret: String) {
        // The aliased import calls the top-level verifyCompanyInfo. Without the alias, this call
        // would resolve to the member function itself.
        viewModelScope.launch { verifyCompanyInfoCoroutine(storeNo, empNo, phone, secret) }
    }

    fun updateMessageTokenPhoneNumber(list: List<String>) { viewModelScope.launch { listUpdateLambda(this@AccountViewModel, list) } }

    fun whiteListVerify() { viewModelScope.launch { callWhiteListApi() } }

    fun recheckWhiteList() { viewModelScope.launch { whiteListVerifyLambda(this@AccountViewModel) } }

    fun getFirestoreInfo() { viewModelScope.launch { firestoreInfoLambda(this@AccountViewModel) } }

    /**
     * customToken reaches accountFlowLambda as its email argument and is passed to
     * sendPasswordReset.
     */
    fun accountLoginFlow(customToken: String) { viewModelScope.launch { accountFlowLambda(this@AccountViewModel, customToken) } }

    fun emailPair(email: String, link: String) { viewModelScope.launch { emailPairLambda(this@AccountViewModel, email, link) } }

    fun accountFetchProcess() { viewModelScope.launch { accountFetchLambda(this@AccountViewModel) } }

    fun accountRefreshProcess() { viewModelScope.launch { accountRefreshLambda(this@AccountViewModel) } }

    fun onDeepLinkReceived() = accountRefreshProcess()

    // After an e-mail link sign-in: reload the local profile, then run the sign-in check.
    fun getLocalProfileInfo() {
        // Both steps run in one coroutine, so the reload finishes before the white-list check
        // starts.
        viewModelScope.launch {
            accountRepo.getLocalProfileInfo()
            whiteListVerifyLambda(this@AccountViewModel)
        }
    }

    // A refused verification signs out, so the user can enter the data again.
    fun accountRetryProcess() { messages.value = accountRepo.signOut() }

}
