/*
 * Routes a row tap back to the adapter that bound it. Each bind attaches one of these with the
 * adapter, its item and a code. onClick casts both the adapter and the item to the pair that code
 * names, then calls that adapter's callback.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.normebex.eps.model.dataclass.LocationInfoItem
import com.normebex.eps.model.dataclass.Message
import com.normebex.eps.model.dataclass.Store
import com.normebex.eps.model.dataclass.Ticket
import com.normebex.eps.model.dataclass.TopBannerAds

// viewType selects which adapter callback receives the clicked item
class ClickDispatchListener(
    val owner: RecyclerView.Adapter<*>,
    val item: Any,
    val viewType: Int
) : View.OnClickListener {
    /**
     * Codes 0, 2 and 6 go to StoreListAdapter, and 1, 3, 4, 5 and 7 go to HomeListAdapter. Any
     * other value goes to TopBannerAdapter. A code paired with the wrong adapter or item class
     * throws ClassCastException on tap.
     */
    override fun onClick(view: View) {
        when (viewType) {
            0 -> (owner as StoreListAdapter).onStoreClick(item as Store)
            1 -> (owner as HomeListAdapter).onItemClick(item as LocationInfoItem)
            2 -> (owner as StoreListAdapter).onStoreClick(item as Store)
            3 -> (owner as HomeListAdapter).onItemClick(item as Store)
            4 -> (owner as HomeListAdapter).onItemClick(item as Message)
            5 -> (owner as HomeListAdapter).onItemClick(item as Store)
            6 -> (owner as StoreListAdapter).onStoreClick(item as Store)
            7 -> (owner as HomeListAdapter).onItemClick(item as Ticket)
            else -> (owner as TopBannerAdapter).onBannerClick(item as TopBannerAds)
        }
    }
}
