package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.ShoppingCart

/**
 * The cart list is ignored. Once the cart is fetched the cart screen opens and loading clears.
 */
class ShoppingCartSuccessFunction(private val view:StoreDetailView):Function1<List<ShoppingCart>, Unit> {
    override fun invoke(product: List<ShoppingCart>) {

        view.proceedToCart()
        view.hideProgress()

    }

}
