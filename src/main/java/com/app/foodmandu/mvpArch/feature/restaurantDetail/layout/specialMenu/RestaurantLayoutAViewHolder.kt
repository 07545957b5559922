/*
 * Row holder for the item_restaurant_a layout that looks up the price tag, name and description
 * views once, when it is created, so the adapter's bind step reuses them instead of searching the
 * view tree for every row.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.layout.specialMenu

import android.view.View
import android.widget.TextView

import com.app.foodmandu.R
import com.app.foodmandu.feature.custom.PriceTagImageView
import com.app.foodmandu.mvpArch.feature.restaurantDetail.base.RestaurantLayoutViewHolder

class RestaurantLayoutAViewHolder(
    view: View,
    onClickListener: ((View, Int, Int) -> Unit)?
) : RestaurantLayoutViewHolder(view) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    /**
     * findViewById yields null when an id is absent from the inflated layout, which is why the
     * adapter reaches these fields through safe calls.
     */
    val priceTagImage = view.findViewById<PriceTagImageView>(R.id.priceTagImage)
    val nameText = view.findViewById<TextView>(R.id.nameText)
    val descriptionText = view.findViewById<TextView>(R.id.descriptionText)

    init {
        view.setOnClickListener { }
    }

}
