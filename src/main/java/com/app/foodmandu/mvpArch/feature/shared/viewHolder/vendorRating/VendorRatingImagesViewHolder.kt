/*
 * Shows one rating image and reports taps to the callback with the holder's current adapter
 * position.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.vendorRating

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R

class VendorRatingImagesViewHolder(view: View, val onImageClick: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.iv_rating_image)
    init {
        // The position is -1 when the holder is unbound, so the callback must range-check it.
        imageView.setOnClickListener { onImageClick(absoluteAdapterPosition) }
    }
    companion object {
        const val VIEW_TYPE = 0
    }
}
