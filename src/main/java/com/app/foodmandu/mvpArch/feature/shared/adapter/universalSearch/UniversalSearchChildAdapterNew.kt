/*
 * Lists the food items under one restaurant in the universal search as rows of name and price.
 * Each row gets a click listener built from its holder and the enclosing restaurant row's
 * position. That position is fixed when the parent adapter creates this adapter during its own
 * bind.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.universalSearch

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.listeners.PageSelectClickListener
import com.app.foodmandu.R
import com.app.foodmandu.model.FoodItemDTO
import com.app.foodmandu.model.listener.FoodItemSearchListener
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.universalSearch.ChildAdapterUniversalSearchViewHolder

class UniversalSearchChildAdapterNew(
    private val foodItemDTOs: List<FoodItemDTO?>,
    private val parentPosition: Int,
    private val listener: FoodItemSearchListener
) : RecyclerView.Adapter<ChildAdapterUniversalSearchViewHolder>() {

    override fun getItemCount(): Int = foodItemDTOs.size

    override fun onBindViewHolder(holder: ChildAdapterUniversalSearchViewHolder, position: Int) {
        foodItemDTOs[position].let { foodItem ->
            holder.titleView.text = foodItem?.name
            // The price shows with two decimals, so 250.0 reads "Rs. 250.00", and the decimal
            // separator follows the device's default locale.
            holder.subtitleView.text = String.format("Rs. %.2f", foodItem?.price)
        }
        // A fresh listener is set on every bind, so a recycled holder does not keep the one from
        // its previous item.
        holder.itemView.setOnClickListener(
            PageSelectClickListener(
                holder,
                parentPosition,
                3
            )
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildAdapterUniversalSearchViewHolder {

        return ChildAdapterUniversalSearchViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.universal_search_child,parent,false),listener
        )
    }
}
