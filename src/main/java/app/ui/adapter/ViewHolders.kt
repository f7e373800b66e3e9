/*
 * Wraps each generated view binding in a RecyclerView.ViewHolder and keeps the binding as a public
 * val, so an adapter can set the row's views through it without looking them up.
 * LocationViewHolder, StoreLogoViewHolder and StoreExpiredViewHolder wrap the same binding type,
 * so only their class tells those rows apart.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconDualTextBase
import app.databinding.IconTextBase
import app.databinding.IconTripleTextBase
import app.databinding.ImageBaseBinding
import app.databinding.ShapeImageBinding
import app.databinding.ShapeableItemBaseBinding
import app.databinding.TextItemBaseBinding

// One holder per row layout of HomeListAdapter, StoreListAdapter and TopBannerAdapter; the row is the binding's root.
class LocationViewHolder(val binding: ShapeableItemBaseBinding) : RecyclerView.ViewHolder(binding.root)
class StoreBannerViewHolder(val binding: IconTextBase) : RecyclerView.ViewHolder(binding.root)
class MessageViewHolder(val binding: IconTripleTextBase) : RecyclerView.ViewHolder(binding.root)
class StoreDescViewHolder(val binding: IconDualTextBase) : RecyclerView.ViewHolder(binding.root)
class TicketViewHolder(val binding: TextItemBaseBinding) : RecyclerView.ViewHolder(binding.root)
class StoreItemViewHolder(val binding: ImageBaseBinding) : RecyclerView.ViewHolder(binding.root)
class StoreLogoViewHolder(val binding: ShapeableItemBaseBinding) : RecyclerView.ViewHolder(binding.root)
class StoreExpiredViewHolder(val binding: ShapeableItemBaseBinding) : RecyclerView.ViewHolder(binding.root)
class TopBannerViewHolder(val binding: ShapeImageBinding) : RecyclerView.ViewHolder(binding.root)
