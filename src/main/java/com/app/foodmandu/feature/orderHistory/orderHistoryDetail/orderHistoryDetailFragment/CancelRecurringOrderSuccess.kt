package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.content.Context
import android.os.Handler
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.util.Util

internal class CancelRecurringOrderSuccess(
    private val context: Context,
    private val presenter: OrderHistoryDetailPresenter,
    private val orderId: String
) : (GeneralSuccessResponse) -> Unit {
    /**
     * On success only a fixed alert is shown; the response body is not inspected.
     */
    override fun invoke(response: GeneralSuccessResponse) {
        // The alert text is the fixed string passed here, not taken from the response.
        Util.showAlert(
            context,
            "MsgText",
            // Handling the alert's message always ends in a null dereference.
            Handler.Callback { throw NullPointerException() }
        )
    }
}
