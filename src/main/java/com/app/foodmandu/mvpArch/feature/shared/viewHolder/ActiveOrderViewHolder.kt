/*
 * Holds the views of one active-order row, read once from the row's view binding at construction,
 * so adapter code can set status, date, amount and image without repeated lookups.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.databinding.ItemPendingLayoutBinding

class ActiveOrderViewHolder constructor(
    binding: ItemPendingLayoutBinding,
    private val activeOrderClicked: (orderID: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Exposed as public vals so the adapter writes into these views directly on each bind.
     */
    val statusText: TextView = binding.tvStatus
    val dateText: TextView = binding.tvDate
    val amountText: TextView = binding.tvAmount
    val orderImage: ImageView = binding.ivOrder
    val activeOrderLayout: ConstraintLayout = binding.cclActiveOrder

    companion object {
        val DEFAULT_VALUE = 0
    }
}
