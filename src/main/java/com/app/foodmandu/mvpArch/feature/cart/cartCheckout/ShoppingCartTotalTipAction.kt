/*
 * Shows the rider tip bottom sheet under the tag RiderTipBottomSheet, built from the fragment and
 * its stored riderTipAmount.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet.RiderTipBottomSheetFragment

internal class ShoppingCartTotalTipAction(private val fragment: CartCheckoutFragment) : (String?) -> Unit {
    override fun invoke(tipAmount: String?) {
        RiderTipBottomSheetFragment(
            fragment,
            fragment.riderTipAmount
        ).show(fragment.requireFragmentManager(), "RiderTipBottomSheet")
    }
}
