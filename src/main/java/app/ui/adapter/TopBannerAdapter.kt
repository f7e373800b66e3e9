/*
 * Shows a fixed list of banner images, and each tap sends its TopBannerAds item through
 * ClickDispatchListener to onBannerClick. The list is taken once at construction with no diffing,
 * so item count and contents follow it directly.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.normebex.eps.R
import app.databinding.ShapeImageBinding
import com.bumptech.glide.Glide
import com.normebex.eps.model.dataclass.TopBannerAds

class TopBannerAdapter(
    val banners: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Defaults to a no-op, so taps before assignment are ignored.
     */
    var onBannerClick: (TopBannerAds) -> Unit = {}

    override fun getItemCount() = banners.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as TopBannerViewHolder
        // Every element must be a TopBannerAds, or binding throws ClassCastException.
        val ads = banners[position] as TopBannerAds
        h.binding.run {
            Glide.with(mImage).apply {
                asDrawable().load(ads.photoUrl).placeholder(R.drawable.image_user).into(mImage)
            }
        }
        // Code 8 falls to ClickDispatchListener's else branch, which is the only one that targets
        // this adapter.
        h.itemView.setOnClickListener(ClickDispatchListener(
            owner = this,
            item = ads,
            viewType = 8
        ))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TopBannerViewHolder(
            binding= ShapeImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
