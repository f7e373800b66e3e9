/*
 * Runs a profile update as one ProfileUpdate block on Dispatchers.IO in viewModelScope; the block
 * receives this view model, so it can post into the five Result2 LiveData below.
 */
package app.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository
import app.result.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileViewModel(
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

    val errorLive = MutableLiveData<Result2>()
    val errorView = errorLive

    fun profileUpdate(photoUri: Uri, userNo: String, birthday: String, compName: String, compNo: String, gender: String, phoneNumber: String, limit: Int) {
        // Every argument is passed on unchanged, and each call starts its own coroutine, so two
        // quick submissions run side by side.
        viewModelScope.launch(Dispatchers.IO) { ProfileUpdate(this@ProfileViewModel, photoUri, userNo, birthday, compName, compNo, gender, phoneNumber, limit)() }
    }
}
