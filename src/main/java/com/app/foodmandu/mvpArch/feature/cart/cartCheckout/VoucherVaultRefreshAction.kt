/*
 * One shared callback that only hides the loading indicator.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.util.Util

object VoucherVaultRefreshAction : () -> Unit {
    override fun invoke() {
        Util.hideLoading()
    }
}
