package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository

/**
 * Creates its own repository instance when the interactor is created.
 */
class ShoppingCartInteractor {
    val repository: ShoppingCartRepository = ShoppingCartRepository()
}
