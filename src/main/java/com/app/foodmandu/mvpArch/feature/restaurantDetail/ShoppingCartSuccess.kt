/*
 * Ignores the fetched list itself: success only triggers updateCartBar, then hides progress.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.ShoppingCart

class ShoppingCartSuccess(val view: RestaurantDetailView) : Function1<List<ShoppingCart>, Unit> {

    override fun invoke(list: List<ShoppingCart>) {
        view.updateCartBar()
        view.hideProgress()
    }
}
