/*
 * Given an auth token, asks the repository to delete one food's line from the checkout cart and
 * returns the resulting Single of carts.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource

internal class CartCheckoutDeleteRequest(
    private val adapter: CartCheckoutItemAdapter,
    private val food: Food
) : (String) -> SingleSource<out List<ShoppingCart?>?> {

    override fun invoke(token: String): SingleSource<out List<ShoppingCart?>?> {
        // The cart line id and the cart id are both read from the stored cart entry that matches
        // the food's id.
        return adapter.interactor.repository.deleteCartItem(
            token, "DELETE", CartItem.getCartByProductId(food.foodId).shoppingCartItemId,
            adapter.cartOwnerId, CartItem.getCartByProductId(food.foodId).shoppingCartId, adapter.compositeDisposable
        )
    }

}
