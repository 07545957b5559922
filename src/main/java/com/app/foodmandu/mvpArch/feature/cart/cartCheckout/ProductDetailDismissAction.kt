/*
 * Hides the keyboard, then closes the edit-cart sheet if the fragment still holds one.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.util.Util

internal class ProductDetailDismissAction(private val fragment: CartCheckoutFragment) : () -> Unit {
    override fun invoke() {
        Util.hideKeyboard()
        fragment.storeEditCartSheet?.dismiss()
    }
}
