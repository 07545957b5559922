/*
 * Holds one row of the unavailable-items list. The name TextView is looked up once, not on every
 * bind.
 */
package com.app.foodmandu.mvpArch.feature.cart.unavailableItems

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

class UnavailableItemsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val itemName: TextView = view.findViewById(R.id.tvItemName)
}
