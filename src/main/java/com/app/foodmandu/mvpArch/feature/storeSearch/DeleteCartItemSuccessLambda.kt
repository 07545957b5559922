/*
 * After a deletion, hides the search progress and shows the cart list that the request returned.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.ShoppingCart

class DeleteCartItemSuccessLambda(
        private val view: StoreSearchView
) : (List<ShoppingCart>) -> Unit {

    override fun invoke(list: List<ShoppingCart>) {
        view.hideSearchProgress();
        view.showCartItems(list)
    }

}
