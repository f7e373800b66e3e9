/*
 * Starts the account load and the logout as blocks on Dispatchers.IO in viewModelScope, each given
 * this view model so it can post into account or logoutResult.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository
import app.result.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The getters return the backing MutableLiveData itself, so the block classes can post into it.
 */
class MyPageViewModel(val accountRepo: UserRepository) : ViewModel() {

    private val _account = MutableLiveData<Result2>()
    val account: MutableLiveData<Result2>
        get() = _account

    private val _logoutResult = MutableLiveData<Result2>()
    val logoutResult: MutableLiveData<Result2>
        get() = _logoutResult

    /**
     * Each call launches a new coroutine without cancelling an earlier one; clearing the view
     * model cancels both.
     */
    fun loadAccount() { viewModelScope.launch(Dispatchers.IO) { LoadAccountBlock(this@MyPageViewModel)() } }

    fun logout() { viewModelScope.launch(Dispatchers.IO) { LogoutBlock(this@MyPageViewModel)() } }
}
