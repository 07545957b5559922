/*
 * Checks the checkout form when the checkout button is clicked, then either opens the order
 * summary sheet or shows the first problem it finds. The checks run in a fixed order: a selected
 * address, a non-empty address list, an available address, some delivery dates, a chosen date, a
 * chosen time, some payment methods and a chosen payment. Each failed check shows its error and
 * returns, so a click shows only one message.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.graphics.Rect
import com.app.foodmandu.R
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.cart.orderSummaryBottomSheet.OrderSummaryBottomSheetFragment

class CheckoutClickListener(private val fragment: CartCheckoutFragment) : OnClickListener {

    override fun onClicked() {
        val adapter = fragment.deliverToAdapter
        // A selectedPosition of -1 means no address is chosen; a null selectedPosition falls back
        // to 0 and passes, and a null adapter skips this check.
        if (adapter != null && (adapter.selectedPosition ?: 0) == -1) {
            fragment.showError(fragment.getString(R.string.select_delivery_address))
            return
        }

        // This runs only when an adapter exists: an empty address list is rejected even when a
        // position is set.
        val selectedPosition = fragment.deliverToAdapter?.let { it.selectedPosition ?: 0 }
        if (selectedPosition != null) {
            if (fragment.deliverToAdapter?.itemCount == 0) {
                fragment.showError(fragment.getString(R.string.select_delivery_address))
                return
            }
        }

        val addresses = fragment.addresses
        if (addresses.isNotEmpty()) {
            // The selected position, or 0 when it is null, picks the address whose isAvailable
            // flag decides the branch; for example, position 2 checks the third address.
            if (addresses[fragment.deliverToAdapter?.selectedPosition ?: 0].isAvailable) {
                val availableDays = fragment.availableDates

                if (availableDays.size < 1) {
                    fragment.showError(fragment.getString(R.string.no_delivery_dates))
                    return
                }

                // Null and -1 both count as no date chosen; DateSelectedListener sets the time
                // back to -1, so changing the date requires a new time pick before this passes.
                if (fragment.selectedDatePosition == null || fragment.selectedDatePosition == -1) {
                    fragment.showError(fragment.getString(R.string.select_delivery_date))
                    return
                }

                if (fragment.selectedTimePosition == null || fragment.selectedTimePosition == -1) {
                    fragment.showError(fragment.getString(R.string.select_delivery_time))
                    return
                }

                val paymentMethods = fragment.paymentMethods

                if (paymentMethods.size < 1) {
                    fragment.showError(fragment.getString(R.string.no_payment_methods))
                    return
                }

                // The summary sheet gets the payment code, a do-not-call flag that is true when
                // cartTotal's doNotCall is non-empty, and that value's string form.
                if (fragment.selectedPayment != null) {
                    val doNotCall = fragment.cartTotal?.doNotCall
                    OrderSummaryBottomSheetFragment(
                            fragment.selectedPayment?.code,
                            !doNotCall.isNullOrEmpty(),
                            fragment.cartTotal?.doNotCall.toString(),
                            OrderSummaryAction(fragment)
                    ).show(
                            fragment.requireFragmentManager(),
                            "OrderSummaryBottomSheet"
                    )
                } else {
                    fragment.showError(fragment.getString(R.string.select_payment_method))
                    // Marks the payment row with the error background and scrolls the payment text
                    // view on screen; the rect covers the view's own size, or 1 by 1 when the view
                    // is missing.
                    fragment.binding?.layoutPaymentMethod?.setBackgroundResource(R.drawable.bg_payment_method_error)
                    val editTextCallout = fragment.binding?.tvPaymentMethod
                    val rect = Rect(
                            0,
                            0,
                            editTextCallout?.width ?: 1,
                            editTextCallout?.height ?: 1
                    )
                    editTextCallout?.requestRectangleOnScreen(rect, false)
                }
                return
            }

            // Reached only when the selected address is unavailable: its own message is shown,
            // with the generic not-serviceable text when the message is null or empty.
            val unavailableMessage =
                addresses[fragment.deliverToAdapter?.selectedPosition ?: 0].unavailableMsg

            fragment.showError(
                if (unavailableMessage.isNullOrEmpty()) {
                    fragment.getString(R.string.address_not_serviceable)
                } else {
                    unavailableMessage
                }
            )
            return
        }

        // With no saved addresses, the error is shown and the user is sent straight to the address
        // screen.
        fragment.showError(fragment.getString(R.string.add_delivery_address))

        fragment.openAddressScreen(null, 1)
    }
}
