/*
 * On a successful cancellation of a recurring order, the server's message text is shown in an
 * alert whose callback gets the context, presenter and order id.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.content.Context
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.util.Util

/**
 * orderId is an empty string when the presenter was given a null id.
 */
internal class CancelRecurringOrderSuccess(
    private val context: Context,
    private val presenter: OrderHistoryDetailPresenter,
    private val orderId: String
) : (GeneralSuccessResponse) -> Unit {
    override fun invoke(response: GeneralSuccessResponse) {
        // Closing the alert shows the order again with its new state.
        Util.showAlert(
            context,
            response.msgText,
            CancelRecurringOrderCallback(context, presenter, orderId)
        )
    }
}
