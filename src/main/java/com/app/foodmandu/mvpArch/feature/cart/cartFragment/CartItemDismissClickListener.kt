/*
 * Clears the shared cart state through CartFragment.resetCartState and closes the host when it is
 * CartActivity; the position is not used.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity

class CartItemDismissClickListener(private val fragment: CartFragment) : OnItemClickListener {
    override fun onClick(position: Int) {
        CartFragment.resetCartState()

        if (fragment.activity != null && fragment.activity is CartActivity) {
            fragment.activity?.finish()
            return
        }
    }

}
