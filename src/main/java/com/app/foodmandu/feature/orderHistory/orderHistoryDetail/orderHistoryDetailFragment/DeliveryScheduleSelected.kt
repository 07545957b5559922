/*
 * Opens the delivery schedule dialog over the given fragment with the schedule the Rx chain
 * delivers, holding the fragment until then.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import androidx.fragment.app.Fragment
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.util.routes.Routes

internal class DeliveryScheduleSelected(
    private val fragment: Fragment
) : (DeliverySchedule) -> Unit {
    override fun invoke(deliverySchedule: DeliverySchedule) {
        Routes.showDeliveryScheduleDialog(fragment, deliverySchedule)
    }
}
