/*
 * Handles the end of an eSewa checkout: an error schedules another run of the checkout task, and a
 * finish hides the loading indicator.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.os.Handler
import android.os.Looper
import com.app.foodmandu.model.listener.CheckoutFinishListener
import com.app.foodmandu.util.Util

class EsewaCheckoutListener(private val fragment: CartCheckoutFragment) : CheckoutFinishListener {

    override fun onEsewaCheckoutError(message: String) {
        // Retry up to five times before giving up and showing the error
        if (fragment.esewaRetryCount < 5) {
            // The counter lives on the fragment, so it carries over between listener instances;
            // each retry runs 2000 ms later on the main thread.
            fragment.esewaRetryCount++
            Handler(Looper.getMainLooper()).postDelayed(CartCheckoutTask(fragment, 0), 2000)
        } else {
            Util.hideLoading()
            // The checkout state is reset before the toast, and the toast is skipped when the
            // fragment has no context.
            fragment.resetCheckoutState()
            fragment.context?.let { Util.showToast(it, message) }
        }
    }

    override fun onFinish() {
        Util.hideLoading()
    }
}
