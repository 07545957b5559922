/*
 * A function callback that opens the rider tip bottom sheet, starting from the fragment's current
 * rider tip amount. The code argument it receives is not used.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.mvpArch.feature.cart.riderTipBottomSheet.RiderTipBottomSheetFragment

class RiderTipCallback(private val fragment: CartCheckoutFragment) : (String?) -> Unit {
    override fun invoke(code: String?) {
        val totalAmount = fragment.riderTipAmount
        // Creating a rider tip BottomSheetFragment
        val riderTipBottomSheet =
            RiderTipBottomSheetFragment(
                fragment, totalAmount
            )
        riderTipBottomSheet.show(
            fragment.requireFragmentManager(),
            "RiderTipBottomSheet"
        )
    }
}
