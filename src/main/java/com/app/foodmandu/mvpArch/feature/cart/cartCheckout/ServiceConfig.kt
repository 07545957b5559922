package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

/** The message a voucher removal answers with when it went through. */
object ServiceConfig {
    const val STATUS_SUCCESS = "SUCCESS"
}
