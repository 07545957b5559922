/*
 * Ignores the returned carts and passes the view the changed food's productId as an Int, or null
 * when food or that id is null.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import io.reactivex.functions.Consumer

class ChangeCartItemSuccess(private val view: StoreMenuFavouriteView,
                            private val food: FoodCart?) : Consumer<List<ShoppingCart>> {
    override fun accept(t: List<ShoppingCart>?) {
        view.setCartProductId(food?.productId?.toInt())
    }
}
