/*
 * Exposes the holder's message as LiveData, read once at construction. A null message leaves
 * messageLive empty, and later changes are not picked up.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.MessagesHolder
import com.normebex.eps.model.dataclass.Message

class MessageViewModel(
    messageRepo: MessagesHolder,
) : ViewModel() {

    val messageLive: MutableLiveData<Message> = MutableLiveData<Message>()

    init {
        messageRepo.message?.let { messageLive.value = it }
    }
}
