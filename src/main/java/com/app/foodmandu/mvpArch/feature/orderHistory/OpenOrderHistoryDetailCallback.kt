/*
 * Opens the order detail screen with only the reorder info; position and status are ignored, and
 * the host context must be an AppCompatActivity or the cast throws.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.util.routes.Routes

class OpenOrderHistoryDetailCallback(private val fragment: OrderHistoryFragmentNew) :
    Function3<Int, OrderStatus?, String?, Unit> {
    override fun invoke(position: Int, status: OrderStatus?, reOrderInfo: String?) {
        Routes.openOrderHistoryDetail(fragment.context as AppCompatActivity, reOrderInfo)
    }
}
