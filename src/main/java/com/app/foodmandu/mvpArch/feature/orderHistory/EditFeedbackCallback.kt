/*
 * Opens the send-feedback screen for the order at a position with its id, existing note, the
 * position and the value 1, where SendFeedbackCallback passes 0.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.util.routes.Routes

class EditFeedbackCallback(private val fragment: OrderHistoryFragmentNew) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        if (fragment.orders[position] != null) {
            val orderHistory: OrderHistory = fragment.orders[position] ?: return
            val orderId: String = orderHistory.orderId
            val note: String = orderHistory.feedbackNote
            Routes.openSendFeedback(fragment.context, orderId, 1, position, note)
        }
    }
}
