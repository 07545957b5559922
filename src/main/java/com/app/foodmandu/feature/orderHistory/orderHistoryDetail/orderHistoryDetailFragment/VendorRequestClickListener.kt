/*
 * Runs a CartViewAction for the order's vendor through the presenter; if there is no order or no
 * vendorId, nothing happens.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.listener.OnClickListener

class VendorRequestClickListener(private val fragment: OrderHistoryDetailNewFragment) : OnClickListener {
    override fun onClicked() {
        fragment.orderHistory?.vendorId?.let {
            fragment.presenter.execute(CartViewAction(fragment.presenter, it, 3))
        }
    }
}
