package com.app.foodmandu.model.listener

import com.app.foodmandu.model.OrderHistory

/**
 * Receives an order fetched by the order request.
 */
interface OrderHistoryHttpServiceListener {
    fun setOrderView(order: OrderHistory?, status: Int)
    fun onServiceUnavailable(error: String?)
}
