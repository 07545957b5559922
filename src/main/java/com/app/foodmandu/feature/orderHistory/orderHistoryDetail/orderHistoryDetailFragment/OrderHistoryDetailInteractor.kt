/*
 * Bundles the four repositories behind the order detail screen. Each one is built once, when the
 * interactor is created, so every request through this interactor reuses the same instances.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.feature.shared.repository.OrderRepository
import com.app.foodmandu.feature.shared.repository.VendorRepository
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository

/**
 * The repositories the order detail's requests reach through presenter.interactor.
 */
class OrderHistoryDetailInteractor {
    val repository = OrderHistoryDetailRepository()
    val orderRepository = OrderRepository()
    val vendorRepository = VendorRepository()
    val shoppingCartRepository = ShoppingCartRepository()
}
