/*
 * Holder for a menu group row that extends RestaurantLayoutViewHolder and, on creation, looks up
 * the row's title, description and nested menu RecyclerView by id.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.layout.specialMenu

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.restaurantDetail.base.RestaurantLayoutViewHolder

class RestaurantLayoutAViewHolderMain(
    view: View
) : RestaurantLayoutViewHolder(view) {
    /**
     * Same view type value, 0, as RestaurantLayoutAViewHolder.
     */
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    init {
        //get menu group ui element
        val titleText = view.findViewById<TextView>(R.id.title)
        val desc = view.findViewById<TextView>(R.id.desc)
        val menuRecyclerView = view.findViewById<RecyclerView>(R.id.menuRecyclerView)
    }
}
