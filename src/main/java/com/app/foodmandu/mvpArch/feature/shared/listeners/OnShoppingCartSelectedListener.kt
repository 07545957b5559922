package com.app.foodmandu.mvpArch.feature.shared.listeners

import com.app.foodmandu.model.ShoppingCart

/** Told when a vendor's cart is picked from the list of the user's carts. */
interface OnShoppingCartSelectedListener {
    fun handleProductClickItems(shoppingCart: ShoppingCart)
}
