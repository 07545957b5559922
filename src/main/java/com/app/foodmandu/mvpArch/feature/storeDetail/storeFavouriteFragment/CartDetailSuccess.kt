/*
 * Passes the loaded food item detail straight to the view's showCartDetail, with no other view
 * change.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.restaurant.FoodItemsDto
import io.reactivex.functions.Consumer

class CartDetailSuccess(private val view: StoreMenuFavouriteView) : Consumer<FoodItemsDto> {
    override fun accept(t: FoodItemsDto) {
        view.showCartDetail(t)
    }

}
