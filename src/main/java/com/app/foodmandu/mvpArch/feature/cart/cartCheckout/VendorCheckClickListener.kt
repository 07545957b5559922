/*
 * On click, the fragment first updates the voucher with its current code, then opens the vendor
 * type checker screen for the restaurant. Each step checks the network on its own and shows the
 * no-internet message when offline.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Intent
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.Util

class VendorCheckClickListener(private val fragment: CartCheckoutFragment): OnClickListener {
    override fun onClicked() {
        if (Util.isNetworkAvailable(fragment.requireContext())) {
            fragment.updateVoucher(fragment.cartId, fragment.voucherCode)
        } else {
            Util.showNoInternetMessage(fragment.requireContext())
        }

        // The second step stops without a message if the fragment has lost its context.
        if (fragment.context == null) return
        if (Util.isNetworkAvailable(fragment.context)) {
            // Sets the shared sessionExpired flag on BaseMvpActivity before the new screen starts.
            BaseMvpActivity.sessionExpired = true
            val intent = Intent(fragment.context, VendorTypeCheckerActivity::class.java)
                .apply {
                    // A null restaurant gives a null vendorId extra.
                    putExtra("vendorId", fragment.restaurant?.restaurantId)
                    if (fragment.activity is CartActivity) {
                        val activity: CartActivity? = fragment.context as CartActivity?
                        if (activity != null) {
                            // Adds an empty review_and_add extra only when the host is a
                            // CartActivity whose title text equals "Review And Confirm".
                            if (activity.titleView?.text?.toString() == "Review And Confirm") {
                                putExtra("review_and_add", "")
                            }
                        }
                    }
                }
            fragment.requireContext().startActivity(intent)
        } else {
            Util.showNoInternetMessage(fragment.context)
        }
    }
}
