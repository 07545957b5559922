/*
 * On click, shows or hides the price details panel and swaps the arrow icon: up while the panel is
 * open, down while it is closed.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.model.listener.OnClickListener

class DetailsToggleClickListener(private val fragment: CartCheckoutFragment) : OnClickListener {
    override fun onClicked() {
        // Any state other than GONE, including INVISIBLE, counts as open, so the next click hides
        // the panel.
        if (fragment.binding?.layoutPriceDetails?.visibility == View.GONE) {
            fragment.binding?.layoutPriceDetails?.visibility = View.VISIBLE
            fragment.binding?.ivPriceDetailsArrow?.setImageResource(R.drawable.ic_arrow_up)
        } else {
            fragment.binding?.layoutPriceDetails?.visibility = View.GONE
            fragment.binding?.ivPriceDetailsArrow?.setImageResource(R.drawable.ic_arrow_down)
        }
    }
}
