/*
 * Opens the payment method bottom sheet with the fragment's methods and current choice. A pick
 * comes back through PaymentDialogSelectAction and a dismissal through
 * PaymentDialogDismissListener, both tied to this fragment.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.cart.paymentBottomSheetFragment.PaymentBottomSheetFragment

class PaymentMethodClickListener(private val fragment: CartCheckoutFragment) :
    OnClickListener {
    override fun onClicked() {
        // Creating a payment method BottomSheetFragment
        val paymentBottomSheet =
            PaymentBottomSheetFragment(
                fragment.paymentMethods,
                fragment.selectedPayment,
                PaymentDialogSelectAction(fragment),
                PaymentDialogDismissListener(fragment)
            )

        // requireFragmentManager throws when the fragment is not attached, so the sheet can only
        // open from an attached fragment.
        paymentBottomSheet.show(
            fragment.requireFragmentManager(),
            "PaymentMethodBottomSheet"
        )
    }
}
