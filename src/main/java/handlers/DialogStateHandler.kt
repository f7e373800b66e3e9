package handlers

import androidx.lifecycle.Observer
import com.normebex.eps.model.dataclass.Message
import com.normebex.eps.presentation.ui.dialogfragment.MessageContentFragment

/* MessageContentFragment (kind 2): the opened message fills the dialog's title and text */
class DialogStateHandler(val fragment: MessageContentFragment, val kind: Int) : Observer<Message> {
    override fun onChanged(value: Message) {
        fragment.message = value
        fragment.binding.titleView.text = value.sendTitle
        fragment.binding.subtitleView.text = value.sendMessage
    }
}
