/*
 * RecyclerView adapter for restaurant layout rows; it reports zero items, so no holder is created
 * or bound, and every position and view type resolves to the same main layout holder.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.restaurantDetail.layout.specialMenu.RestaurantLayoutAViewHolderMain

class RestaurantLayoutAdapter : RecyclerView.Adapter<RestaurantLayoutViewHolder>() {

    override fun getItemCount(): Int {
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // Both branches return view type 0, so position does not change the row type.
        return when (position) {
            0 -> 0
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantLayoutViewHolder {
        return when (viewType) {
            0 -> RestaurantLayoutAViewHolderMain(LayoutInflater.from(parent.context).inflate(R.layout.layout_restaurant_a_main, parent, false))
            else -> RestaurantLayoutAViewHolderMain(LayoutInflater.from(parent.context).inflate(R.layout.layout_restaurant_a_main, parent, false))
        }
    }

    /**
     * Binding sets nothing on the holder.
     */
    override fun onBindViewHolder(holder: RestaurantLayoutViewHolder, position: Int) {
    }
}
