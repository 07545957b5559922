/*
 * Holds one OrderHistoryRepository, created with the interactor, and nothing else.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.mvpArch.feature.repository.OrderHistoryRepository

class OrderHistoryInteractor {
    //initialize repositories
    val repository = OrderHistoryRepository()

}
