/*
 * Turns a loaded order detail response into what the view shows. Progress is hidden, and each cart
 * item becomes a Food. The order, items, totals, status, cancel options, support info and cancel
 * tip then go to showOrderDetails. After that, the status display is chosen by whether the status
 * carries a status list.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.Food
import com.app.foodmandu.model.response.OrderHistoryDetailResponse
import com.app.foodmandu.model.response.orderHistoryDetail.ShoppingCartItem

internal class OrderHistoryDetailSuccess(
    private val view: OrderHistoryDetailView
) : (OrderHistoryDetailResponse?) -> Unit {
    override fun invoke(response: OrderHistoryDetailResponse?) {
        view.hideProgress()
        // A null response only hides progress, and nothing else is shown.
        response?.let { itemDetailAndvendorDetail ->
            val shoppingFood = ArrayList<Food>()
            // An empty food list is skipped, so showOrderDetails gets an empty items list.
            itemDetailAndvendorDetail.foodList.takeIf(List<ShoppingCartItem>::isNotEmpty)
                ?.forEach { shoppingCartItem ->

                    with(shoppingCartItem) {
                        Food(
                            productId, name, price, description, quantity, attributesXml, amount,
                            vendorid.toString(), productDeliveryTargetId, oldQuantity, oldAmount, mDescription,
                            state
                        )
                    }.run {
                        shoppingFood.addAll(listOf(this))
                    }
                }


            view.showOrderDetails(
                order = itemDetailAndvendorDetail.order,
                items = shoppingFood,
                shoppingCartTotals = itemDetailAndvendorDetail.totals,
                orderStatus = itemDetailAndvendorDetail.orderStatus,
                cancelOrder = itemDetailAndvendorDetail.cancelOrder,
                customerSupport = itemDetailAndvendorDetail.customerSupport,
                cancelTip = itemDetailAndvendorDetail.cancelTip
            )

            // For example, a status whose statusList is null shows the cancelled state instead of
            // the status steps.
            if (itemDetailAndvendorDetail.orderStatus.statusList != null) {
                view.showOrderStatus(itemDetailAndvendorDetail.orderStatus)
            } else {
                view.showCancelledState()
            }
        }
    }
}
