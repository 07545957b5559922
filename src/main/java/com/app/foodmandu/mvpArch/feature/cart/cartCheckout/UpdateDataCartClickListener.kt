/*
 * On any click, posts a cart-change event on the default EventBus and then finishes the host
 * activity, but only when that activity is a CartActivity.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.mvpArch.feature.cart.cartActivity.CartActivity
import org.greenrobot.eventbus.EventBus

class UpdateDataCartClickListener(val fragment: CartCheckoutFragment) : OnItemClickListener {
    override fun onClick(position: Int) {
        InlineHelpers.postCartChange(EventBus.getDefault())
        if (fragment.activity != null && fragment.activity is CartActivity) fragment.activity?.finish()
    }
}
