/*
 * Makes items whose food type is "subCategory" span both columns of the grid, and every other item
 * one column, by position in visibleMenus.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.fragment

import androidx.recyclerview.widget.GridLayoutManager

class RestaurantMenuSpanSizeLookup internal constructor(private val restaurantMenuFragment: RestaurantMenuFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (restaurantMenuFragment.visibleMenus[position].food.type != null && restaurantMenuFragment.visibleMenus[position].food.type == "subCategory")
            2
        else 1
    }
}
