package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.ShoppingCart

internal class GetShoppingCartSuccess(private val view: CartFragmentView) : (List<ShoppingCart>?) -> Unit {
    override fun invoke(p1: List<ShoppingCart>?) {
        // Only the food list is reloaded. The cart list is not read.
        view.reloadFoodList()
    }
}
