/*
 * A Runnable with two jobs for the checkout fragment. Mode 0 prepares the eSewa checkout and sends
 * a CheckoutOrderViewAction built from the fragment's order state through the presenter. Any other
 * mode scrolls the cart list and both delivery lists back to their first item.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

class CartCheckoutTask(
    private val fragment: CartCheckoutFragment,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Without a context, the run ends before anything is prepared or sent.
                val context = fragment.context ?: return
                fragment.prepareEsewaCheckout()
                val presenter = fragment.presenter
                if (presenter != null) {
                    // A null presenter skips the order. orderNumber.orEmpty().toInt() throws
                    // NumberFormatException when the number is null, empty or not numeric.
                    presenter.execute(
                        CheckoutOrderViewAction(
                            fragment.orderType,
                            fragment.cartUserDetail,
                            null,
                            presenter.cartTotals,
                            fragment.orderNumber.orEmpty().toInt(),
                            null,
                            fragment.esewaCheckoutData,
                            fragment.restaurant?.restaurantId,
                            context,
                            presenter,
                            EsewaCheckoutListener(fragment)
                        )
                    )
                }
            }

            else -> {
                fragment.binding?.recyclerView?.scrollToPosition(0)
                fragment.binding?.layoutDeliveryDateTime?.rvDeliveryDate?.scrollToPosition(0)
                fragment.binding?.layoutDeliveryDateTime?.rvDeliveryTime?.scrollToPosition(0)
            }
        }
    }
}
