/*
 * Creates and holds one DeliveryScheduleDbManager per instance, exposed as scheduleDbManager.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.fragment

import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager

class RestaurantMenuInteractor() {

    val scheduleDbManager = DeliveryScheduleDbManager()
}
