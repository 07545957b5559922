/*
 * Binds a nullable list of Food entries into rows showing each item's name and quantity. Rows are
 * built from the item_story_bottom_sheet layout and wrapped in ExistingItemsViewHolder.
 */
package com.app.foodmandu.mvpArch.feature.cart.existingItems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.Food

class ExistingItemsAdapter(private val items: List<Food>?) :
    RecyclerView.Adapter<ExistingItemsViewHolder>() {

    override fun getItemCount(): Int {
        // A null or empty list reports zero rows, so no row is ever bound.
        return if (items?.isNotEmpty() == true) items.size else 0
    }

    override fun onBindViewHolder(holder: ExistingItemsViewHolder, position: Int) {
        val item = items?.get(position)

        holder.name.text = item?.name
        // toInt() runs before toString(), so the quantity is shown as a whole number.
        holder.quantity.text = (item?.quantity)?.toInt().toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExistingItemsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_story_bottom_sheet, parent, false)

        return ExistingItemsViewHolder(view)
    }
}
