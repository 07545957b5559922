/*
 * Holds one RestaurantRepository and one DeliveryScheduleDbManager, each created when the
 * interactor is built, for use by the restaurant detail feature.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.repository.RestaurantRepository
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager

class RestaurantDetailInteractor {
    val restaurantRepository: RestaurantRepository = RestaurantRepository()
    val deliveryScheduleDbManager: DeliveryScheduleDbManager = DeliveryScheduleDbManager()
}
