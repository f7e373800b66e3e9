package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.UserRepository

/**
 * The getters return the backing MutableLiveData itself, so the block classes can post into it.
 */
class AccountViewModel2(val accountRepo: UserRepository) : ViewModel() {

    private val _account = MutableLiveData<ProfileInfo>()
    val account: MutableLiveData<ProfileInfo>
        get() = _account

    private val _logoutResult = MutableLiveData<LogoutResult>()
    val logoutResult: MutableLiveData<LogoutResult>
        get() = _logoutResult
}
