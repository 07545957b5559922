/*
 * Declares what the order-detail screen must offer its caller: showing a loaded order with its
 * items, totals, status, cancel and support data; progress and message feedback; cart, badge and
 * status updates; empty and cancelled states; and the outcome of a reorder.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.orderHistoryDetail.CancelOrder
import com.app.foodmandu.model.response.orderHistoryDetail.CancelTip
import com.app.foodmandu.model.response.orderHistoryDetail.CustomerSupport
import com.app.foodmandu.model.response.orderHistoryDetail.OrderStatusMain

interface OrderHistoryDetailView : BaseView {

    /**
     * Receives all parts of one loaded order at once; items is an untyped list, and only
     * shoppingCartTotals may be null.
     */
    fun showOrderDetails(order: OrderHistory,items : ArrayList<*>,
                         shoppingCartTotals : List<*>? ,orderStatus: OrderStatusMain,
                         cancelOrder: CancelOrder,customerSupport: CustomerSupport,cancelTip: CancelTip)

    fun reorder()
    /**
     * A null count is allowed.
     */
    fun showBadgeCount(count: Int?)

    fun showProgress()

    fun hideProgressDialog()

    fun showMessage(message: String?)

    fun showCart(shoppingCart: ShoppingCart?)
    fun showOrderStatus(orderStatus: OrderStatusMain?)

    fun showEmptyState()
    fun showCancelledState()
    fun onReorderComplete()

    /** The vendor has no cart of the user's yet. */
    fun onNoExistingCart()
}
