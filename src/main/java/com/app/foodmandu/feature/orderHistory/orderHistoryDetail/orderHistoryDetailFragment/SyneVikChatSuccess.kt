/*
 * When the chat screen opens, an enquiry message naming the order number is sent. If the history
 * is null, the message has no number.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.OrderHistory
import com.synevik.library.core.Callback
import com.synevik.library.core.SyneVik

internal class SyneVikChatSuccess(private val history: OrderHistory?) : Callback<Any>() {
    override fun onSuccess(data: Any?) {
        SyneVik.sendMessage("Enquiry for Order " + (history?.orderNumber
            ?: ""), false)
    }
}
