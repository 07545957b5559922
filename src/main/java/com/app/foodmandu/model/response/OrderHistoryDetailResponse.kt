package com.app.foodmandu.model.response

import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.model.response.orderHistoryDetail.CancelOrder
import com.app.foodmandu.model.response.orderHistoryDetail.CancelTip
import com.app.foodmandu.model.response.orderHistoryDetail.CustomerSupport
import com.app.foodmandu.model.response.orderHistoryDetail.OrderStatusMain
import com.app.foodmandu.model.response.orderHistoryDetail.ShoppingCartItem
import com.google.gson.annotations.SerializedName

/**
 * An order's detail: the order, its items and bill rows, where it stands, and what the user may
 * still do about it (cancel it, cancel the tip, call support).
 */
data class OrderHistoryDetailResponse(
    @SerializedName("order")
    val order: OrderHistory,
    @SerializedName("shoppingCartItems")
    val foodList: List<ShoppingCartItem>,
    @SerializedName("totals")
    val totals: List<ShoppingCartTotals>,
    @SerializedName("orderStatus")
    val orderStatus: OrderStatusMain,
    @SerializedName("cancelOrder")
    val cancelOrder: CancelOrder,
    @SerializedName("customerSupport")
    val customerSupport: CustomerSupport,
    @SerializedName("cancelTip")
    val cancelTip: CancelTip
)
