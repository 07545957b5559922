/*
 * From the product detail sheet, removes a product for a logged-in user: finds the local CartItem
 * by productId and passes its item, cart and product ids with the vendor id to the presenter. A
 * null productId or no matching row does nothing.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.CartItem
import com.app.foodmandu.util.Util

class ProductDetailRemoveAction(private val fragment: CartFragment) : (Int?) -> Unit {
    override fun invoke(productId: Int?) {
        fragment.hideLoading()
        if (Util.isLoggedIn()) {
            val cartItem = productId?.let { CartItem.getCartByProductId(it) }
            if (cartItem != null) {
                fragment.presenter.execute(
                    DeleteCartItemAction(
                        fragment.presenter,
                        cartItem.shoppingCartItemId, fragment.restaurantId?.toInt(),
                        cartItem.shoppingCartId, cartItem.productId
                    )
                )
            }
        }

    }
}
