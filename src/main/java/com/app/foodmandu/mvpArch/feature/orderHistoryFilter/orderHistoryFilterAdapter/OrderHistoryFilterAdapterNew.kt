/*
 * Shows restaurant names as a single-choice list in which a check icon marks the selected row.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter.orderHistoryFilterAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.Restaurant

class OrderHistoryFilterAdapterNew(
    val restaurants: ArrayList<Restaurant?>
) : RecyclerView.Adapter<OrderHistoryFilterViewHolder>() {
    /**
     * Index of the checked row; starting at 0 means the first row is checked before any click.
     */
    var selectedPosition: Int = 0

    override fun onBindViewHolder(holder: OrderHistoryFilterViewHolder, position: Int) {
        val item = restaurants[position]
        // A null entry in restaurants passes null to the title.
        holder.title.text = item?.name

        // Compares the holder's current adapter position, so with selectedPosition 2 only the
        // third row shows the icon and the rest are GONE.
        holder.checkIcon.visibility = if (holder.getAbsoluteAdapterPosition() == selectedPosition) View.VISIBLE else View.GONE

        // Records the clicked row's position and rebinds the rows, so the check moves to it.
        holder.itemView.setOnClickListener { view -> selectedPosition = holder.getAbsoluteAdapterPosition(); notifyDataSetChanged() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHistoryFilterViewHolder {
        return OrderHistoryFilterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_filter_order, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return restaurants.size
    }
}
