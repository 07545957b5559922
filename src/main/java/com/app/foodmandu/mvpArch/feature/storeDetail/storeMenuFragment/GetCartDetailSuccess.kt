/*
 * Success handler for the cart detail request: passes the product's item data straight to the
 * view.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.restaurant.FoodItemsDto
import kotlin.Unit

internal class GetCartDetailSuccess(private val view: StoreMenuView) : Function1<FoodItemsDto, Unit> {
    override fun invoke(t: FoodItemsDto) {
        view.showCartDetail(t)
    }
}
