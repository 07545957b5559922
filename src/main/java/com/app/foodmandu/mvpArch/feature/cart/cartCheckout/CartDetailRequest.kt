/*
 * Builds the cart detail call for a given token, passing the product id (which may be null) and
 * the presenter's disposables to the checkout interactor's getCartDetail.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.restaurant.FoodItemsDto

import io.reactivex.SingleSource

class CartDetailRequest(private val presenter: CartCheckoutPresenter, private val productId: Int?) : (String) -> SingleSource<out FoodItemsDto> {
    override fun invoke(token: String): SingleSource<out FoodItemsDto> {
        return presenter.cartCheckoutInteractor.getCartDetail(token,productId,presenter.disposables)
    }

}
