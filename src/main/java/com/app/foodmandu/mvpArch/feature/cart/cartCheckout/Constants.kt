package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

/** The status words a checkout form request answers with. */
object Constants {
    const val STATUS_SUCCESS = "SUCCESS"
    const val NO_ADDRESS = "NO_ADDRESS"
    const val ADDRESS_TOO_FAR = "ADDRESS_TOO_FAR"
}
