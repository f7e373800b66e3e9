/*
 * Renders a single-layout home list fed through ListAdapter.submitList. The constructor's viewType
 * fixes the holder class, the fields bound and the click code for every row, and the row type
 * RecyclerView reports is ignored. Items are held as Any and cast on bind, so the list must hold
 * only the class that viewType expects. The diff callback passed in must be the companion one that
 * casts to the same class. Each bound row gets a ClickDispatchListener that hands its item to
 * onItemClick.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.normebex.eps.R
import app.databinding.IconDualTextBase
import app.databinding.IconTextBase
import app.databinding.IconTripleTextBase
import app.databinding.ShapeableItemBaseBinding
import app.databinding.TextItemBaseBinding
import com.bumptech.glide.Glide
import com.normebex.eps.model.dataclass.LocationInfoItem
import com.normebex.eps.model.dataclass.Message
import com.normebex.eps.model.dataclass.Store
import com.normebex.eps.model.dataclass.Ticket
import com.google.firebase.Timestamp
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomeListAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    val viewType : Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    diffCallback
) {
    /**
     * Must be assigned before the first tap, since ClickDispatchListener calls it for codes 1, 3,
     * 4, 5 and 7. Reading it while unset throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: (Any) -> Unit

    /**
     * Branches on the adapter-wide viewType rather than the holder, so each branch's cast matches
     * the holder onCreateViewHolder built from the same field.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType){
            0 -> {
                val h = holder as LocationViewHolder
                // The list's element type is non-null Any, so an item of another class fails at
                // the cast below rather than at the !!.
                getItem(position)!!.let{ item ->
                    val info= item as LocationInfoItem
                    h.binding.run {
                        Glide.with(mImage).apply {
                            asDrawable().load(info.maiN_URL).placeholder(R.drawable.image_default).into(mImage)
                        }
                        // Distance is truncated to one decimal, not rounded: 2.37 shows as 2.3 km
                        // and 2.99 as 2.9 km.
                        val bigDecimal = BigDecimal(info.distance)
                        // Set visible on each bind, so the title shows whatever state the inflated
                        // layout gives it.
                        mTitle.visibility = View.VISIBLE
                        mTitle.text=bigDecimal.setScale(1, RoundingMode.DOWN).toString()+" km"
                        mCaption.text = info.storE_NAME
                        mSubtitle.text = info.address
                    }
                    // Code 1 pairs LocationInfoItem with this adapter in ClickDispatchListener.
                    h.itemView.setOnClickListener(
                        ClickDispatchListener(
                            owner = this,
                            item = info,
                            viewType = 1
                        )
                    )
                }
            }
            1 -> {
                val h = holder as StoreBannerViewHolder
                getItem(position)!!.let{ item ->
                    val store= item as Store
                    h.binding.run {
                        Glide.with(imageView).apply {
                            // The view's current drawable serves as the placeholder, so a recycled
                            // row keeps its previous logo until the new one loads. A failed load
                            // shows bg_image_default.
                            asDrawable().load(store.logoUrl).placeholder(imageView.drawable).error(R.drawable.bg_image_default).into(imageView)
                        }
                        textView.text = store.storeName
                    }
                    h.itemView.setOnClickListener(
                        ClickDispatchListener(
                            owner = this,
                            item = store,
                            viewType = 3
                        )
                    )
                }
            }
            2 -> {
                val h = holder as MessageViewHolder
                getItem(position)!!.let{ item ->
                    val msg= item as Message
                    h.binding.run {
                        // Both branches set visibility because holders are reused; otherwise a row
                        // could keep the unread marker of an earlier message.
                        if(msg.alreadyRead) imageView.visibility = View.GONE
                        else imageView.visibility = View.VISIBLE
                        textSecond.text = msg.sendTitle
                        textFirst.text = msg.sendMessage
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN)
                        // actualSendTime is treated as epoch seconds and scaled to the
                        // milliseconds SimpleDateFormat expects. Only year, month and day are
                        // kept.
                        textThird.text = sdf.format(msg.actualSendTime  * 1000)
                    }
                    h.itemView.setOnClickListener(
                        ClickDispatchListener(
                            owner = this,
                            item = msg,
                            viewType = 4
                        )
                    )
                }
            }
            3 -> {
                val h = holder as StoreDescViewHolder
                getItem(position)!!.let{ item ->
                    val store= item as Store
                    h.binding.run {
                        Glide.with(imageView).apply {
                            // As in the banner branch, the old picture stays until the new one
                            // arrives, and image_default shows on error.
                            asDrawable().load(store.mainPictureUrl).placeholder(imageView.drawable).error(R.drawable.image_default).into(imageView)
                        }
                        textSecond.text = store.storeName
                        textFirst.text = store.description
                    }
                    h.itemView.setOnClickListener(
                        ClickDispatchListener(
                            owner = this,
                            item = store,
                            viewType = 5
                        )
                    )
                }
            }
            else -> {
                val h = holder as TicketViewHolder
                getItem(position)!!.let{ item ->
                    val data= item as Ticket
                    h.binding.run {
                        mCaption.text = data.compaignName
                        mExtra.text = data.compaignDescription
                        mSubtitle.text = data.expiredDate
                        // Parses the expiry day as midnight in the device's default time zone, in
                        // milliseconds. Adding 86,400,000 ms moves that to the following midnight,
                        // and dividing by 1000 gives seconds.
                        var date = java.text.SimpleDateFormat("yyyy-MM-dd").parse(data.expiredDate)?.time
                        // end of the expiry day, in epoch seconds
                        var epoch = date?.let{ (it + 86400000) / 1000 }
                        if (epoch != null) {
                            // A used ticket is flagged even before expiry, and mTitle gets the
                            // first label. An unused one is flagged with the second label only
                            // once the current second passes the end of its expiry day.
                            if(data.beUsed || epoch < Timestamp(Date()).seconds){
                                mContainer.visibility=View.VISIBLE
                                mTitle.visibility = View.VISIBLE
                                if(data.beUsed) mTitle.text = "已使用"
                                else mTitle.text = "已過期"
                            }
                            else{
                                // Hiding both views is needed because holders are reused, and a
                                // valid ticket would otherwise keep an earlier ticket's overlay.
                                mContainer.visibility = View.GONE
                                mTitle.visibility = View.GONE
                            }
                        }
                    }
                    h.itemView.setOnClickListener(
                        ClickDispatchListener(
                            owner = this,
                            item = data,
                            viewType = 7
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the holder from the adapter-wide viewType and ignores itemViewType, so every row of
     * one adapter shares a single layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            0 -> LocationViewHolder(
                binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.store_list_item, parent, false
                ) as ShapeableItemBaseBinding
            )
            1 -> StoreBannerViewHolder(
                binding= IconTextBase.inflate(LayoutInflater.from(parent.context), null, false)
            )
            2 -> MessageViewHolder(
                binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.notification_message_item_layout, parent, false
                ) as IconTripleTextBase
            )
            3 -> StoreDescViewHolder(
                binding = IconDualTextBase.inflate(LayoutInflater.from(parent.context), null, false)
            )
            else -> TicketViewHolder(
                binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.ticket_item_layout, parent, false
                ) as TextItemBaseBinding
            )
        }
    }

    /**
     * Each callback's type equals the click code of one bind branch: branch 0 uses 1, branch 1
     * uses 3, branch 2 uses 4, branch 3 uses 5 and the ticket branch uses 7. The caller must pair
     * the adapter's viewType with the matching callback.
     */
    companion object {
        val locationDiffCallback= ItemDiffCallback<Any>(1)
        val storeDiffCallback= ItemDiffCallback<Any>(3)
        val messageDiffCallback= ItemDiffCallback<Any>(4)
        val storeDescDiffCallback= ItemDiffCallback<Any>(5)
        val ticketDiffCallback= ItemDiffCallback<Any>(7)
    }
}
