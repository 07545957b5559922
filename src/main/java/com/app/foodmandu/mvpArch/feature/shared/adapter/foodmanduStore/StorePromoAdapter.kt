/*
 * Sizes and fills promo banner rows. Each holder is built knowing how many promos there are. On
 * bind, the banner container's width and end margin are set from that count and the holder's
 * position, and then the promo title and text are shown. The only or last banner fills its parent,
 * while every other banner is narrowed by 55dp and followed by a 12dp gap.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.foodmanduStore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.AdapterStoreBannerBinding
import com.app.foodmandu.model.restaurant.PromoTextDto
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.StorePromoVH

class StorePromoAdapter(val items: List<*>?) : RecyclerView.Adapter<StorePromoVH>() {

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorePromoVH {
        val binding: AdapterStoreBannerBinding =
            AdapterStoreBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder keeps the item count as it was when it was created, and the bind step
        // compares positions against that stored count.
        return StorePromoVH(binding, items?.size ?: 0)
    }

    override fun onBindViewHolder(holder: StorePromoVH, position: Int) {
        // Each element must be a PromoTextDto or null, because any other type makes this cast
        // throw.
        val data = items?.get(position) as PromoTextDto?
        val context = holder.itemView.context
        val screenWidth = context.resources.displayMetrics.widthPixels
        // This is 55dp in pixels. At density 2.0 it is 110, so on a 1080 px wide screen a middle
        // banner is 970 px wide with a 24 px end margin.
        val crossMarginWidth = (context.resources.displayMetrics.density * 55).toInt()

        with(holder.binding) {
            val params = (promoContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                when {
                    holder.totalItems == 1 -> {
                        // Only item
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        marginEnd = 0
                    }

                    holder.absoluteAdapterPosition == holder.totalItems - 1 -> {
                        // Last Item
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        marginEnd = 0
                    }

                    else -> {
                        // Other items leave room for the next banner to peek in
                        width = screenWidth - crossMarginWidth
                        marginEnd = (context.resources.displayMetrics.density * 12).takeIf {
                            holder.absoluteAdapterPosition != holder.totalItems - 1

                        }?.toInt() ?: 0

                    }
                }
            }
            // Width and margin are set on every bind, so a recycled holder never keeps the sizing
            // of its previous position. Reassigning the params applies them.
            promoContainer.layoutParams = params
            promoContainer.requestLayout()

            this.promoTitle.text = data?.promoTitle
            this.promoText.text = data?.promo
        }
    }
}
