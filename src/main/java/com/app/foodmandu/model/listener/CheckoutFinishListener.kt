package com.app.foodmandu.model.listener

/**
 * Told when an order has been placed, or when the wallet payment behind it failed validation.
 */
interface CheckoutFinishListener {
    fun onFinish()
    fun onEsewaCheckoutError(message: String)

    /** Told the wallet payment reference of an order placed after paying; nothing by default. */
    fun onCheckoutFinish(isPaid: Boolean, prn: String?) {}
}
