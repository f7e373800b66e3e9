package app.viewmodel

import androidx.lifecycle.J_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MessagesHolder
import app.repository.UserRepository
import kotlinx.coroutines.launch

class MessageViewModel2(val messageRepo: MessagesHolder, val accountRepo: UserRepository) : ViewModel() {
    val unreadLiveData: J_2<Any> = J_2<Any>()
    val unreadExposed: J_2<Any> = unreadLiveData

    val resultLiveData = J_2<Any>()

    val resultExposed = resultLiveData

    init {
        viewModelScope.launch { InitDataBlock(this@MessageViewModel2)() }
    }
}
