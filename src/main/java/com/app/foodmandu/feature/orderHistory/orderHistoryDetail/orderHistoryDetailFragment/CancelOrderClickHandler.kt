/*
 * Connects the order detail fragment to cancel events: picking a cancel reason starts a cancel
 * request through the fragment's presenter, and the finish callback reloads the order details.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.R
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.model.listener.FinishListener
import com.app.foodmandu.model.listener.OnCancelOrderClickListener
import com.app.foodmandu.util.Util

class CancelOrderClickHandler(private val fragment: OrderHistoryDetailNewFragment) : OnCancelOrderClickListener, FinishListener {
    override fun onFinish() {
        fragment.apply {
            loadOrderDetails()
        }
    }

    override fun onClick(cancelId: Int, other: String?) {
        fragment.apply {
            // The progress dialog is shown before the request is queued, and this handler never
            // dismisses it.
            Util.showProgressDialog(activity, getString(R.string.cancel_order_msg))
            presenter.runAction(CancelRecurringOrderAction(presenter, CancelOrderRequest(orderId, cancelId, other), context, orderId))
        }
    }
}
