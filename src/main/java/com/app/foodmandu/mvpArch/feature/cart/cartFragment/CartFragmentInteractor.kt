package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.feature.shared.repository.CartRepository

class CartFragmentInteractor {
    /**
     * Each interactor constructs its own CartRepository instance.
     */
    val cartRepository = CartRepository()

}
