/*
 * Success handler for a cart item change: ignores the returned carts and only tells the view which
 * product changed.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.ShoppingCart
import kotlin.Unit

internal class ChangeCartItemSuccess(private val view: StoreMenuView, private val productId: Int?) : Function1<List<ShoppingCart?>?, Unit> {
    override fun invoke(t: List<ShoppingCart?>?) {
        view.notifyProductChanged(productId)
    }

}
