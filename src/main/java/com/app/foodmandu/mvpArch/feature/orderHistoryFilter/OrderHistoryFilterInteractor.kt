/*
 * Holds one OrderHistoryFilterRepository, created along with the interactor.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import com.app.foodmandu.mvpArch.feature.repository.OrderHistoryFilterRepository

class OrderHistoryFilterInteractor {

    val repository : OrderHistoryFilterRepository = OrderHistoryFilterRepository()
}
