/*
 * When the cart is clicked, this sends a ShoppingCartViewAction to the presenter's ifViewAttached,
 * and it does nothing if the presenter is null.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.model.listener.OnClickListener

internal class ShoppingCartClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        val presenter = activity.presenter
        if (presenter != null) {
            presenter.ifViewAttached(ShoppingCartViewAction(presenter))
        }
    }
}
