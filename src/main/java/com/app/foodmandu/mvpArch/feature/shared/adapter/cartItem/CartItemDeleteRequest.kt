/*
 * Given an auth token, asks the repository to remove one food's line from the cart and returns its
 * Single of updated carts.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem

import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource

internal class CartItemDeleteRequest(
    private val adapter: CartItemAdapter,
    private val food: Food
) : (String) -> SingleSource<out List<ShoppingCart?>?> {

    override fun invoke(token: String): SingleSource<out List<ShoppingCart?>?> {
        // Both the cart line id and the cart id come from the stored cart entry for the food's id.
        return adapter.interactor.repository.deleteCartItem(
            token, "DELETE", CartItem.getCartByProductId(food.foodId).shoppingCartItemId,
            adapter.cartOwnerId, CartItem.getCartByProductId(food.foodId).shoppingCartId, adapter.compositeDisposable
        )
    }

}
