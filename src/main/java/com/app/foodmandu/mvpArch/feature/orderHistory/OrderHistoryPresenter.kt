/*
 * Presenter for the order history screen. It owns the interactor whose repository the actions use,
 * and loadOrderHistory turns its arguments into an OrderHistoryLoadAction.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.feature.shared.base.BasePresenter

class OrderHistoryPresenter : BasePresenter<OrderHistoryView>() {

    val interactor = OrderHistoryInteractor()

    fun loadOrderHistory(
        pageNumber: Int?,
        orderStatus: OrderStatus,
        vendorId: String?,
        bookmark: Int?,
        dateFrom: String?,
        dateTo: String?
    ) {
        // The action runs only if a view is attached at this moment. The constructor takes
        // orderStatus last, unlike this method's parameter order.
        ifViewAttached(
            OrderHistoryLoadAction(
                this,
                pageNumber,
                vendorId,
                bookmark,
                dateFrom,
                dateTo,
                orderStatus
            )
        )
    }
}
