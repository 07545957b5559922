/*
 * Holds the restaurant header views (name, price, rating, address, preparation time, logo and
 * cover image), each found by id once at construction so binding code can write to them directly.
 * priceView refers to the view with id store_descrption.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.foodmandu.R

/**
 * ViewHolder for restaurant detail content (name, price, address, etc.)
 */
class RestaurantDetailViewHolder(itemView: View) : RestaurantDetailMainVH(itemView) {

    val nameView: TextView = itemView.findViewById(R.id.store_title)
    val priceView: TextView = itemView.findViewById(R.id.store_descrption)
    val ratingView: TextView = itemView.findViewById(R.id.store_rating)
    val addressView: TextView = itemView.findViewById(R.id.store_address)
    val timeView: TextView = itemView.findViewById(R.id.store_preparation_time)
    val logoView: ImageView = itemView.findViewById(R.id.logo_view)
    val coverView: ImageView = itemView.findViewById(R.id.image_view)
}
