/*
 * On click, asks the owning fragment to open its address screen, passing null and 1.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.listener.OnClickListener

class CartCheckoutOptionClickListener(private val fragment: CartCheckoutFragment) :
    OnClickListener {

    override fun onClicked() {
        fragment.openAddressScreen(null, 1)
    }
}
