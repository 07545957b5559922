/*
 * Copies a loaded delivery schedule's target icon onto the given food, changing that Food in
 * place.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.Food
import com.app.foodmandu.model.appInfo.DeliverySchedule

internal class DeliveryScheduleIconUpdate(
    private val food: Food
) : (DeliverySchedule) -> Unit {
    override fun invoke(deliverySchedule: DeliverySchedule) {
        food.deliveryScheduleIcon = deliverySchedule.targetIcon
    }
}
