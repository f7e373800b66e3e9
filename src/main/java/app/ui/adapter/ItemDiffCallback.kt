/*
 * Tells DiffUtil how to compare list items of the class the type code names, using the same codes
 * as ClickDispatchListener. Identity is judged by a key field for some codes and by equals for the
 * rest. Content is judged by reference, so an item replaced by a new instance is reported as
 * changed and rebound even when its fields match.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.normebex.eps.model.dataclass.LocationInfoItem
import com.normebex.eps.model.dataclass.Message
import com.normebex.eps.model.dataclass.Store
import com.normebex.eps.model.dataclass.Ticket

// type selects the item class and the comparison used for it
class ItemDiffCallback<T : Any>(val type: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * Codes 0, 2 and 6 key stores by storeNo, and 4 keys messages by messageId. Codes 1, 3, 5 and
     * the default compare whole objects with equals, so for those any field change counts as a
     * different item rather than an update.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> (oldItem as Store).storeNo == (newItem as Store).storeNo
            1 -> (oldItem as LocationInfoItem).equals(newItem as LocationInfoItem)
            2 -> (oldItem as Store).storeNo == (newItem as Store).storeNo
            3 -> (oldItem as Store).equals(newItem as Store)
            4 -> (oldItem as Message).messageId == (newItem as Message).messageId
            5 -> (oldItem as Store).equals(newItem as Store)
            6 -> (oldItem as Store).storeNo == (newItem as Store).storeNo
            else -> (oldItem as Ticket).equals(newItem as Ticket)
        }
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            0 -> (oldItem as Store) === newItem as Store
            1 -> oldItem as LocationInfoItem === newItem as LocationInfoItem
            2 -> oldItem as Store === newItem as Store
            3 -> oldItem as Store === newItem as Store
            4 -> oldItem as Message === newItem as Message
            5 -> oldItem as Store === newItem as Store
            6 -> oldItem as Store === newItem as Store
            else -> oldItem as Ticket === newItem as Ticket
        }
    }
}
