/*
 * Callbacks the order history actions use to report results: a page of orders with its status, a
 * load error, a bookmark result, or a warning.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.response.GeneralSuccessResponse

interface OrderHistoryView : BaseView {

    /**
     * Shows order history
     */
    fun showOrderHistory(orderHistory: List<OrderHistory>?, orderStatus: OrderStatus?)

    /**
     * Shows order history error message
     */
    fun showHistoryError(message: String?)

    /**
     * BookmarkViewAction calls this on success, and on failure it passes the error's message to
     * showWarningMessage.
     */
    fun showBookmarkSuccess(generalSuccessResponse: GeneralSuccessResponse?)
    fun showWarningMessage(message: String?)
}
