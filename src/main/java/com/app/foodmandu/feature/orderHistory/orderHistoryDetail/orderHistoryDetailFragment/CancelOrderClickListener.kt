/*
 * Opens the cancel-reason dialog with the fragment's cancel options, and hands the user's choice
 * to a CancelOrderClickHandler built on the same fragment.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.DialogUtil

class CancelOrderClickListener(private val fragment: OrderHistoryDetailNewFragment) : OnClickListener {
    override fun onClicked() {
        DialogUtil.showCancelOptionsDialog(fragment.context, fragment.cancelOrder?.cancelOptions,
                CancelOrderClickHandler(fragment))
    }
}
