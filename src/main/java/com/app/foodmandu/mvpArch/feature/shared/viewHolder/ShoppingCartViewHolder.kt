/*
 * Keeps direct references to a shopping cart row's title, quantity, price, total and image views,
 * each resolved by id once when the holder is built, so callers only set their content.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

class ShoppingCartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.cart_item_title)
    val quantityView: TextView = itemView.findViewById(R.id.quantity_textview)
    val priceView: TextView = itemView.findViewById(R.id.item_price_textview)
    val totalView: TextView = itemView.findViewById(R.id.total_amt_textview)
    val imageView: ImageView = itemView.findViewById(R.id.cart_item_image)
}
