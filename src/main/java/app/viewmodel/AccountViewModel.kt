package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.DefinitionDispatcher
import app.repository.UserRepository
import com.google.firebase.auth.FirebaseUser
import com.normebex.eps.model.dataclass.WhiteListResponse
import kotlinx.coroutines.launch

/**
 * All LiveData are exposed as MutableLiveData and accountRepo is public because the top-level
 * lambdas in this package read accountRepo and write these fields.
 */
class AccountViewModel( val accountRepo: UserRepository ) : ViewModel() {

    /**
     * Each error string names the step that failed: whitelist call, whitelist flag, or auth
     * verification.
     */
    private val _verifyLive = MutableLiveData<ResultInfo>()
    val verifyResult: MutableLiveData<ResultInfo> = _verifyLive

    private val _loginLive = MutableLiveData<FirebaseUser?>()
    val login: MutableLiveData<FirebaseUser?> = _loginLive

    private val _registerLive = MutableLiveData<FirebaseUser?>()
    val register: MutableLiveData<FirebaseUser?> = _registerLive

    private val _logoutLive = MutableLiveData<Boolean>()
    val logout: MutableLiveData<Boolean> = _logoutLive

    private val _profileLive = MutableLiveData<LoginProfile?>()
    val profile: MutableLiveData<LoginProfile?> = _profileLive

    private val _whiteListLive = MutableLiveData<WhiteListResponse?>()
    val whiteList: MutableLiveData<WhiteListResponse?> = _whiteListLive

    private val _listLive = MutableLiveData<List<Any>?>()
    val list: MutableLiveData<List<Any>?> = _listLive

    private val _firestoreLive = MutableLiveData<AccountData?>()
    val firestore: MutableLiveData<AccountData?> = _firestoreLive

    private val _emailLive = MutableLiveData<String?>()
    val email: MutableLiveData<String?> = _emailLive

    private val _accountLive = MutableLiveData<AccountProfile?>()
    val account: MutableLiveData<AccountProfile?> = _accountLive

    private val _messageLive = MutableLiveData<AccountUpdate?>()
    val messages: MutableLiveData<AccountUpdate?> = _messageLive

    private val _resultLive = MutableLiveData<Any?>()
    val result: MutableLiveData<Any?> = _resultLive

    val cache = DefinitionDispatcher(6)

    /**
     * viewModelScope runs on the main dispatcher, which the lambda's direct value assignments
     * require.
     */
    fun refreshAccount() {
        viewModelScope.launch {
            whiteListVerifyLambda( this@AccountViewModel )
        }
    }

}
