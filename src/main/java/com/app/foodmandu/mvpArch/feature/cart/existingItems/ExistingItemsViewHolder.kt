/*
 * Holds one row's name and quantity TextViews, found once per holder so that ExistingItemsAdapter
 * can set their text directly when it binds a row.
 */
package com.app.foodmandu.mvpArch.feature.cart.existingItems

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

class ExistingItemsViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.menu_item_name)
    val quantity: TextView = itemView.findViewById(R.id.menu_item_quantity)
}
