/*
 * Keeps the fragment's message in step with each observed Message and shows its title and text in
 * the dialog's bound views.
 */
package handlers

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.databinding.CardItemBindingBase
import com.normebex.eps.model.dataclass.Message
import com.normebex.eps.presentation.ui.dialogfragment.MessageContentFragment

/* MessageContentFragment (kind 2): the opened message fills the dialog's title and text */
class DialogStateHandler(val fragment: MessageContentFragment, val kind: Int) : Observer<Message> {
    override fun onChanged(value: Message) {
        fragment.message = value
        // requireView throws before the fragment has a view, and the !! throws if that view has no
        // binding attached.
        val binding = DataBindingUtil.getBinding<CardItemBindingBase>(fragment.requireView())!!
        binding.titleView.text = value.sendTitle
        binding.subtitleView.text = value.sendMessage
    }
}
