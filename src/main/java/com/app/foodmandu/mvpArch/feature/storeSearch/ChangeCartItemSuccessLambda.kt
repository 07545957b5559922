/*
 * Tells the view that a cart item changed. The cart list returned by the request is not passed on.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.ShoppingCart

class ChangeCartItemSuccessLambda(
        private val view: StoreSearchView
) : (List<ShoppingCart>) -> Unit {

    override fun invoke(list: List<ShoppingCart>) {
        view.onCartItemChanged()
    }
}
