package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.UserRepository
import app.result.Result2

class AccountViewModel3(
    val accountRepo: UserRepository
) : ViewModel() {
    /**
     * Each View property is the same object as its Live counterpart, so observers of either see
     * every posted value.
     */
    val accountLive = MutableLiveData<Result2>()
    val accountView = accountLive

    val photoLive = MutableLiveData<Result2>()
    val photoView = photoLive

    val emailLive = MutableLiveData<Result2>()
    val emailView = emailLive

    val statusLive = MutableLiveData<Result2>()
    val statusView = statusLive

    val errorLive = MutableLiveData<Int?>()
    val errorView = errorLive
}
