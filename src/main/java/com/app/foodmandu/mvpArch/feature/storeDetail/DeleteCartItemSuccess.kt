/*
 * After a cart item is removed, hides progress and signals a cart update when opened from product
 * detail, then always passes the product id and the returned cart list to the view.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.ShoppingCart

internal class DeleteCartItemSuccess(
    private val isFromProductDetail: Boolean,
    private val view: StoreDetailRevampView,
    private val productId: Int?
) : (List<ShoppingCart>) -> Unit {

    override fun invoke(response: List<ShoppingCart>) {
        if (isFromProductDetail) {
            view.hideProgress()
            view.onCartUpdated()
        }
        view.updateCartItems(productId, response)
    }
}
