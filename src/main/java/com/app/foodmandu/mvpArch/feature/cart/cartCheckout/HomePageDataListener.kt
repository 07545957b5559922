/*
 * Receives the result of reloading home categories after checkout. An error or a failure hides the
 * loader and shows the message as a toast. A success resets the checkout state and, when
 * showDialog is true, shows a success dialog that cannot be cancelled. The dialog carries the
 * fragment's checkout data and cart source.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.app.foodmandu.R
import com.app.foodmandu.feature.cart.successDialog.SuccessDialogFragmentNew
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.util.Util

class HomePageDataListener(
    private val fragment: CartCheckoutFragment,
    private val showDialog: Boolean
) : HomeCategoriesHttpService.HomeCategoriesListener {

    override fun onError(message: String?) {
        Util.hideLoading()
        fragment.activity?.let { Util.showToast(it, message) }
    }

    /** The layout came but could not be saved: told like a failed download. */
    override fun onFailure(message: String?) {
        onError(message)
    }

    override fun onSuccess() {
        // Returns early when the fragment is detached, because requireContext below needs an
        // attached fragment.
        if (!fragment.isAdded || fragment.activity == null) return
        Util.hideLoading()
        fragment.resetCheckoutState()
        if (showDialog) {
            // The dialog goes on the host activity's fragment manager rather than the fragment's
            // own.
            val fm = (fragment.requireContext() as AppCompatActivity).supportFragmentManager
            val checkoutResponse = fragment.checkoutData
            val storeCurrency = fragment.cartSource
            val scdf = SuccessDialogFragmentNew().apply {
                val args = Bundle().apply {
                    putSerializable("intent_checkout_data", checkoutResponse)
                    putBoolean("intent_address_changed", false)
                    putInt("intent_order_type", 0)
                    putString("STORE", storeCurrency)
                }
                arguments = args
                setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SuccessDialogTheme)
                isCancelable = false
            }

            scdf.show(fm, "checkout_success_dialog")
            // The pending flag is cleared only after the dialog is shown; when showDialog is false
            // it is left unchanged.
            fragment.pendingSuccessDialog = false
        }
    }
}
