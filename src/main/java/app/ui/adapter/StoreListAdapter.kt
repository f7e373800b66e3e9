/*
 * Renders paged store lists fed through PagingDataAdapter, with one layout per adapter chosen by
 * the constructor's viewType: a logo tile, a store row, or a store row with an expired overlay.
 * Each bound row gets a ClickDispatchListener carrying code 0, 2 or 6, which routes the tap to
 * onStoreClick. Items are held as Any and cast to Store on bind, so the paged data must contain
 * only Store objects. The diff callback must be one of the companion ones.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.normebex.eps.R
import app.databinding.ImageBaseBinding
import app.databinding.ShapeableItemBaseBinding
import androidx.paging.PagingDataAdapter
import com.bumptech.glide.Glide
import com.normebex.eps.model.dataclass.Store

class StoreListAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    val viewType : Int
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Must be set before any tap, because reading this lateinit while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onStoreClick: (Store) -> Unit

    /**
     * The branch follows the adapter's viewType, which matches the holder class onCreateViewHolder
     * made from the same field.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType){
            0 -> {
                val h = holder as StoreItemViewHolder
                // getItem returns null for a placeholder position that has not loaded yet. Such a
                // row is left unbound, with no new listener, keeping whatever its recycled holder
                // showed.
                getItem(position)?.let{ item ->
                    val store= item as Store
                    h.binding.run {
                        Glide.with(mImage).apply {
                            asDrawable().load(store.logoUrl).placeholder(R.drawable.image_default).error(R.drawable.image_default).into(mImage)
                        }
                    }
                    h.itemView.setOnClickListener(
                        ClickDispatchListener(
                            owner = this,
                            item = store,
                            viewType = 0
                        )
                    )
                }
            }
            1 -> {
                val h = holder as StoreLogoViewHolder
                getItem(position)?.let{ item ->
                    val store= item as Store
                    h.binding.run {
                        Glide.with(mImage).apply {
                            // This variant shows the main picture rather than the logo.
                            asDrawable().load(store.mainPictureUrl).placeholder(R.drawable.image_default).into(mImage)
                        }
                        mCaption.text = store.storeName
                        mSubtitle.text = store.address
                        // The title slot of store_list_item is hidden but keeps its space, as
                        // INVISIBLE does.
                        mTitle.visibility = View.INVISIBLE
                    }
                    h.itemView.setOnClickListener(
                        ClickDispatchListener(
                            owner = this,
                            item = store,
                            viewType = 2
                        )
                    )
                }
            }
            else -> {
                val h = holder as StoreExpiredViewHolder
                getItem(position)?.let{ item ->
                    val store= item as Store
                    h.binding.run {
                        Glide.with(mImage).apply {
                            asDrawable().load(store.mainPictureUrl).placeholder(R.drawable.image_default).error(R.drawable.image_default).into(mImage)
                        }
                        mCaption.text = store.storeName
                        mSubtitle.text = store.address
                        mTitle.visibility = View.INVISIBLE
                        // Both branches are needed since holders are reused; without the else, a
                        // current store could keep the overlay left by an expired one.
                        if(store.expired)
                            mLayout.visibility=View.VISIBLE
                        else
                            mLayout.visibility=View.INVISIBLE
                    }
                    h.itemView.setOnClickListener(
                        ClickDispatchListener(
                            owner = this,
                            item = store,
                            viewType = 6
                        )
                    )
                }
            }
        }
    }

    /**
     * Branch 1 and the default inflate the same store_list_item layout. They differ only in holder
     * class and in what onBindViewHolder sets.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            0 -> StoreItemViewHolder(
                binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.brand_list_item, parent, false
                ) as ImageBaseBinding
            )
            1 -> StoreLogoViewHolder(
                binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.store_list_item, parent, false
                ) as ShapeableItemBaseBinding
            )
            else -> StoreExpiredViewHolder(
                binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.store_list_item, parent, false
                ) as ShapeableItemBaseBinding
            )
        }
    }

    companion object {
        /**
         * Types 0, 2 and 6 key stores by storeNo and match the click codes of bind branches 0, 1
         * and the default. Pass the one for the chosen viewType.
         */
        val storeDiffCallback= ItemDiffCallback<Any>(0)
        val storeDiffCallbackAlt= ItemDiffCallback<Any>(2)
        val expiredStoreDiffCallback= ItemDiffCallback<Any>(6)
    }
}
