/*
 * RecyclerView adapter that inflates each row from item_restaurant_a into a
 * RestaurantLayoutAViewHolder. When binding, it writes to that holder's name, description and
 * price-tag views through safe calls, so a view missing from the layout is skipped.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.layout.specialMenu

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.R

class RestaurantLayoutAAdapter :
    RecyclerView.Adapter<RestaurantLayoutAViewHolder>() {

    /**
     * The row is inflated with the parent's context and attachToRoot false, since RecyclerView
     * attaches the row itself; no click callback is passed.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RestaurantLayoutAViewHolder =
        RestaurantLayoutAViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_restaurant_a, parent, false),
            null
        )

    override fun onBindViewHolder(holder: RestaurantLayoutAViewHolder, p: Int) {
        holder.apply {
            nameText?.text = null
            descriptionText?.text = null
            priceTagImage?.setFoodImage(null)
            priceTagImage?.setFoodPrice("Rs ${null}")
        }
    }

    override fun getItemCount(): Int {
        // there is no menu data to count
        throw NullPointerException()
    }
}
