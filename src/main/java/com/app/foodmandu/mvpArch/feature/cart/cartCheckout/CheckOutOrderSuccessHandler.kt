/*
 * Handles a checkout response in two ways. If the message type is "Error", the message goes either
 * to the eSewa error callback or to a plain on-screen message. Any other type counts as a placed
 * order: the restaurant's locally stored foods, cart items and cart are cleared and the cart badge
 * is reset, then the response fields are collected and shown by the view. The listener hears
 * onFinish before the view shows the confirmation. Any exception in this path only hides the
 * view's progress.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Context
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.checkout.EsewaCheckoutData
import com.app.foodmandu.model.checkoutResponse.CheckoutResponse
import com.app.foodmandu.model.listener.CheckoutFinishListener
import com.app.foodmandu.util.Util

class CheckOutOrderSuccessHandler(
    private val esewaCheckoutData: EsewaCheckoutData?,
    private val listener: CheckoutFinishListener?,
    private val context: Context,
    private val restaurantId: String?,
    private val presenter: CartCheckoutPresenter,
    private val view: CartCheckoutView
) : Function1<CheckoutResponse, Unit> {
    override fun invoke(t: CheckoutResponse) {
        try {
            val msgType = t.getMsgType()
            // The match ignores case, so "error" and "ERROR" also take this branch.
            if (msgType.equals("Error", ignoreCase = true)) {
                val msgText = t.getMsgText()
                // The eSewa callback is used only when eSewa data was supplied and the text is
                // exactly CALLBACK_VALIDATE_ERROR; every other error text goes through
                // Util.showMessage.
                if (esewaCheckoutData != null && msgText == "CALLBACK_VALIDATE_ERROR") {
                    listener?.onEsewaCheckoutError(msgText)
                } else {
                    Util.showMessage(context,msgText)
                }
            } else {

                // A null restaurant id skips all local cleanup. The id must parse as an Int: "12"
                // becomes 12, but a value like "abc" throws NumberFormatException, so the catch
                // below only hides progress and the order-placed screen is never shown. The cart
                // badge is reset only when the context is a BaseMvpActivity.
                restaurantId?.let { id ->
                    Food.deletAll(id.toInt())

                    (context as? BaseMvpActivity<*,*>)?.updateCartIcon(0)

                    // Cart items are deleted first, keyed by the found cart's id, and then the
                    // restaurant's cart rows. If no cart is found, neither delete runs.
                    val shoppingCart = ShoppingCart.findByRestaurantId(id)
                    shoppingCart?.let {
                        CartItem.deleteByShoppingCart(it.shoppingCartId)
                        ShoppingCart.deleteByRestaurantId(id)
                    }
                }

                // A null recommendation list becomes an empty mutable list, so the view always
                // receives a list.
                val voucherSuggestions =
                    t.getRecommendations()?.toMutableList() ?: mutableListOf()

                val storeRating = t.getStoreRating()
                val msgText = t.getMsgText()
                val msgText1 = t.getMsgText1()
                val orderNumber = t.getOrderNumber()
                // The order id is converted to a String for the view.
                val orderId = t.getOrderId().toString()
                val isEventAvailable = t.isEventAvailable()
                val eventImageUrl = t.getEventImageUrl()

                // With a null listener, only the view is updated.
                listener?.onFinish()

                view.showOrderPlaced(
                    msgType, msgText, msgText1,
                    orderNumber, orderId, isEventAvailable, eventImageUrl, voucherSuggestions, storeRating
                )
            }
        } catch (e: Exception) {
            // Failures from the cleanup or the getters end up here; the message is read but not
            // used, and only the progress is hidden.
            e.message
            view.hideProgress()
        }
    }
}
