/*
 * Closes the product detail sheet: hides the progress dialog and dismisses editCartSheet if one is
 * open.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.util.Util

class ProductDetailCloseAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        Util.hideProgressDialog()
        fragment.editCartSheet?.dismiss()
    }
}
