/*
 * Success handler for a cart item deletion: hands the product id and the returned carts to the
 * view.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.ShoppingCart
import kotlin.Unit

internal class DeleteCartItemSuccess(private val view: StoreMenuView, private val productId: Int?) : Function1<List<ShoppingCart?>, Unit> {
    override fun invoke(t: List<ShoppingCart?>) {
        view.showCartItems(productId, t)
    }

}
