/*
 * Declares one callback for the parsed order detail and two for failure: an outage message or a
 * bare error.
 */
package com.app.foodmandu.model.listener

import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.response.orderHistoryDetail.CancelOrder
import com.app.foodmandu.model.response.orderHistoryDetail.CancelTip
import com.app.foodmandu.model.response.orderHistoryDetail.CustomerSupport
import com.app.foodmandu.model.response.orderHistoryDetail.OrderStatusMain

/**
 * Receives an order's detail as the order detail request parses it.
 */
interface HistoryDetailsListener {
    /**
     * Both lists are star-projected, so the receiver must cast their elements itself; any argument
     * may be null.
     */
    fun setHistoryDetailsData(
        historyObject: OrderHistory?,
        menuItemsList: MutableList<*>?,
        discountItemList: MutableList<*>?,
        orderStatusDetails: OrderStatusMain?,
        cancelOrder: CancelOrder?,
        customerSupport: CustomerSupport?,
        cancelTip: CancelTip?
    )

    fun onServiceUnavailable(string: String?)

    fun onError()
}
