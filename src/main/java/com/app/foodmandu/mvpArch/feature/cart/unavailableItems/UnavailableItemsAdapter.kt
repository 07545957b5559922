/*
 * Shows a list of item names as one text row each, built by UnavailableItemsViewHolder. A null or
 * empty list gives no rows, so the adapter is safe to build before the data exists.
 */
package com.app.foodmandu.mvpArch.feature.cart.unavailableItems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R

class UnavailableItemsAdapter(private val items: ArrayList<String>?) :
    RecyclerView.Adapter<UnavailableItemsViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int): UnavailableItemsViewHolder {

        return UnavailableItemsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_unavailable_items, parent, false))

    }

    /**
     * RecyclerView only binds positions below getItemCount, so items is non-null and position is
     * in range whenever this runs.
     */
    override fun onBindViewHolder(holder: UnavailableItemsViewHolder, position: Int) {
        val item = items?.get(position)

        holder.itemName.text = item
    }

    /**
     * With ["Momo", "Tea"] this returns 2; with null or an empty list it returns 0.
     */
    override fun getItemCount(): Int {
        return if (items != null && !items.isEmpty()) {
            items.size
        } else 0

    }
}
