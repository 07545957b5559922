/*
 * Refreshes the cart bar and hides progress even when the cart fetch fails.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

class ShoppingCartError(val view: RestaurantDetailView):Function1<Throwable,Unit>{

    override fun invoke(error: Throwable) {
        view.updateCartBar()
        view.hideProgress()
    }
}
