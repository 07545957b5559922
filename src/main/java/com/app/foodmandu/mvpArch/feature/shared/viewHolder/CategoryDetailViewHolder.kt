/*
 * Caches the views of one category-detail row, found by id once when the holder is built, and
 * gives each row its own RestaurantDetailInteractor, whose repository FavouriteVendorClickListener
 * uses to remove favourites. Construction also queues a HolderActionRunnable on the caption image,
 * so it runs from that view's message queue after the constructor has returned.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R
import com.app.foodmandu.feature.custom.TransparentCaptionImageView
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailInteractor

class CategoryDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * A new interactor is created for every holder, not shared across rows.
     */
    val interactor: RestaurantDetailInteractor =
        RestaurantDetailInteractor()
    val titleText = itemView.findViewById<TextView>(R.id.category2)
    val subtitleText = itemView.findViewById<TextView>(R.id.category1)
    val priceText = itemView.findViewById<TextView>(R.id.category)
    val ratingText = itemView.findViewById<TextView>(R.id.rating)
    val deliveryText = itemView.findViewById<TextView>(R.id.delivery_time)
    val logoImage: ImageView = itemView.findViewById(R.id.left_icon)
    val favouriteIcon: ImageView = itemView.findViewById(R.id.check_image)
    val captionImage = itemView.findViewById<TransparentCaptionImageView>(R.id.overlap_image)
    val imageContainer: FrameLayout = itemView.findViewById(R.id.left_icon_view)
    val badgeText: TextView = itemView.findViewById(R.id.sale)
    val statusText: TextView = itemView.findViewById(R.id.status_from_bottom)
    val overlayContainer: FrameLayout = itemView.findViewById(R.id.main_frame)
    val thumbnailImage = itemView.findViewById<ImageView>(R.id.ivCrossOrigin)

    /**
     * The fields declared with a nullable view type must be null-checked by binding code, since
     * findViewById returns null when the inflated layout lacks that id.
     */
    val discountText = itemView.findViewById<TextView?>(R.id.free_delivery)
    val dividerView = itemView.findViewById<View>(R.id.horizontalLine)
    val taglineText = itemView.findViewById<TextView?>(R.id.category4)
    val arrowImage = itemView.findViewById<ImageView?>(R.id.right_icon)
    val offerText = itemView.findViewById<TextView?>(R.id.category3)
    val bannerImage = itemView.findViewById<ImageView?>(R.id.offer_image)
    val separatorView = itemView.findViewById<View>(R.id.view_line)
    val etaText = itemView.findViewById<TextView?>(R.id.time)
    val bottomDivider = itemView.findViewById<View?>(R.id.key_view)
    val topDivider = itemView.findViewById<View?>(R.id.adView)

    init {
        // The safe call skips the post when the caption view is absent; the number passed is 0 +
        // (0 + 5) = 5 with DEFAULT_VALUE at 0.
        captionImage?.post(
            HolderActionRunnable(
                this,
                DEFAULT_VALUE.plus(
                    DEFAULT_VALUE.plus(5)
                )
            )
        )
    }

    companion object {
        val DEFAULT_VALUE: Int = 0
    }
}
