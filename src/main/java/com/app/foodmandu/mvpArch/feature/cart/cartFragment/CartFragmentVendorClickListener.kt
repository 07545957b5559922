/*
 * Opens VendorTypeCheckerActivity for the cart's vendor when the network is up, and otherwise
 * shows the no-internet message; a fragment with no context does nothing. Before starting the
 * activity it sets the shared BaseMvpActivity.sessionExpired flag to true.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.content.Intent
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.Util

class CartFragmentVendorClickListener(private val fragment: CartFragment) : OnClickListener {
    override fun onClicked() {
        if (fragment.context == null) return
        if (Util.isNetworkAvailable(fragment.context)) {
            BaseMvpActivity.sessionExpired = true
            val intent =
                Intent(fragment.context, VendorTypeCheckerActivity::class.java).apply {
                    putExtra(
                        "vendorId",
                        fragment.restaurantId
                    )
                    // The review_and_add extra is added only when the host is CartActivity and its
                    // title reads "Review And Confirm"; its value is empty, so only its presence
                    // carries meaning.
                    if (fragment.activity is CartActivity && (fragment.context as CartActivity).titleView?.text?.toString() ==
                        CART_REVIEW_AND_CONFIRM
                    ) {
                        putExtra(CART_REVIEW_AND_ADD, "")
                    }
                }
            fragment.requireContext().startActivity(intent)
        } else {
            Util.showNoInternetMessage(fragment.context)
        }
    }

    companion object {
        private const val CART_REVIEW_AND_CONFIRM = "Review And Confirm"
        private const val CART_REVIEW_AND_ADD = "review_and_add"
    }
}
