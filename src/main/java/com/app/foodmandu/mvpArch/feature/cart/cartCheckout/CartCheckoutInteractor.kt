package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.shared.repository.CheckOutRepository
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository

/**
 * Each interactor builds its own three repositories when it is constructed.
 */
class CartCheckoutInteractor {
    val checkOutRepository = CheckOutRepository()
    val shoppingCartRepository = ShoppingCartRepository()
    val homePageLayoutRepository = HomePageLayoutRepository()
}
