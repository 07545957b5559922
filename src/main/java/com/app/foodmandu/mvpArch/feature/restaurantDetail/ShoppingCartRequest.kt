/*
 * Unlike the other requests, this returns the Single from the cart repository's getShoppingCart
 * directly, passing the token and the presenter's disposables, with no SingleCreate wrapper.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource

class ShoppingCartRequest(val presenter: RestaurantDetailPresenter):Function1<String,SingleSource<List<ShoppingCart>>>{

    override fun invoke(token:String): SingleSource<List<ShoppingCart>> {
        return presenter.shoppingCartInteractor.repository.getShoppingCart(token,presenter.disposables)
    }
}
