/*
 * Reacts to a successful cart-item change by showing the FoodCart's quantity. Both progress
 * indicators are hidden first, but only for requests from product detail.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.shoppingCarts.FoodCart

internal class ChangeCartItemSuccess(val view: StoreDetailRevampFragmentView, val isFromProductDetail: Boolean, val productId: Int?, val food: FoodCart) : Function1<List<ShoppingCart>, Unit> {
    override fun invoke(p1: List<ShoppingCart>) {
        if(isFromProductDetail) {
            view.hideProgress()
            view.hideProgress7()
        }


        // The quantity goes through toInt before it is turned into text; a null quantity is shown
        // as the string "null".
        view?.showMessage(food.quantity?.toInt().toString())

    }

}
