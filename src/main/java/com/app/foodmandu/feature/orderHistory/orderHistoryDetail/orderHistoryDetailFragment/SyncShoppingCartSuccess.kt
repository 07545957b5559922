/*
 * After the cart sync, the locally stored cart for the vendor is looked up and the synced list is
 * not used. If there is no such cart the view handles the missing cart, and otherwise it shows
 * that cart.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.ShoppingCart

internal class SyncShoppingCartSuccess(
    private val presenter: OrderHistoryDetailPresenter,
    private val vendorId: String,
    private val view: OrderHistoryDetailView
) : (List<ShoppingCart>) -> Unit {
    override fun invoke(shoppingCart: List<ShoppingCart>) {
        val cart = ShoppingCart.findByRestaurantId(vendorId)
        when (cart) {
            null -> {
                view.hideProgress()
                view.onNoExistingCart()
            }
            else -> {
                view.hideProgress()
                view.showCart(cart)
            }
        }
    }
}
