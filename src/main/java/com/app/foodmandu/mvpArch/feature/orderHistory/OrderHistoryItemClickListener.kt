/*
 * Forwards a whole-row click to the adapter's onRowAction, passing the position, the adapter's
 * orderStatus and the order id.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.view.View
import com.app.foodmandu.model.OrderHistory

class OrderHistoryItemClickListener(
    private val adapter: OrderHistoryAdapterNew,
    private val holder: OrderHistoryAdapterNew.OrderHistoryHolder,
    private val orderHistory: OrderHistory
) : View.OnClickListener {

    override fun onClick(view: View) {
        val position = holder.absoluteAdapterPosition
        // The order id comes from the object captured when the listener was built, while the
        // position is read live at click time.
        val currentOrderId = orderHistory.orderId
        adapter.onRowAction(position, adapter.orderStatus, currentOrderId)
    }
}
