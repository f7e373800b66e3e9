/*
 * Holds three LiveData pairs whose exposed names are the same objects as their backing fields,
 * filled by blocks given this view model: InitDataBlock once at creation, FetchCompanyBlock on
 * each loadMessages call.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MessagesHolder
import app.repository.UserRepository
import kotlinx.coroutines.launch

class NotificationCenterViewModel(val messageRepo: MessagesHolder, val accountRepo: UserRepository) : ViewModel() {
    val unreadLiveData: MutableLiveData<Any> = MutableLiveData<Any>()
    val unreadExposed: MutableLiveData<Any> = unreadLiveData

    val resultLiveData = MutableLiveData<Any>()

    val resultExposed = resultLiveData

    // The user's message list (MessageCollector kind 0).
    val messageLiveData = MutableLiveData<Any>()
    val messageExposed = messageLiveData

    init {
        // No dispatcher is given, so the block starts on viewModelScope's main dispatcher and is
        // cancelled when the view model is cleared.
        viewModelScope.launch { InitDataBlock(this@NotificationCenterViewModel)() }
    }

    // The user's messages, live, into messageExposed.
    fun loadMessages(userNo: String, compNo: String) { viewModelScope.launch { FetchCompanyBlock(this@NotificationCenterViewModel, userNo, compNo)(this) } }
}
