/*
 * Removes a product from the cart. It looks up the stored cart item for the product id, then asks
 * the presenter to delete it using that item's ids and the restaurant's id.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.CartItem
import com.app.foodmandu.util.Util

internal class ProductDetailCartItemAction(private val fragment: CartCheckoutFragment) : (Int?) -> Unit {
    override fun invoke(productId: Int?) {
        fragment.hideLoading()

        if (Util.isLoggedIn()) {
            // Nothing happens when the user is logged out, the id is null, or no cart item
            // matches.
            productId?.let { CartItem.getCartByProductId(it) }?.let { cartItem ->
                val presenter = fragment.presenter
                val shoppingCartItemId = cartItem.shoppingCartItemId
                val vendorId = fragment.restaurant?.restaurantId?.toInt()
                val shoppingCartId = cartItem.shoppingCartId
                val cartProductId = cartItem.productId
                presenter.ifViewAttached {
                    deleteCartItem(
                        shoppingCartItemId,
                        vendorId,
                        shoppingCartId, cartProductId
                    )
                }
            }
        }
    }
}
