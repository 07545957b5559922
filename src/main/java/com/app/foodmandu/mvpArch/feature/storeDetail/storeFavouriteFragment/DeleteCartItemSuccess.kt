/*
 * After a delete succeeds, the cart list returned by the repository goes straight to the view's
 * showCartItems.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.functions.Consumer

class DeleteCartItemSuccess(private val view: StoreMenuFavouriteView) : Consumer<List<ShoppingCart>> {
    override fun accept(t: List<ShoppingCart>) {
        view.showCartItems(t)
    }
}
