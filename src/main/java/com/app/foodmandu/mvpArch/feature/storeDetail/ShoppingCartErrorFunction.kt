package com.app.foodmandu.mvpArch.feature.storeDetail

/**
 * Like the success path, failure opens the cart screen and shows no message.
 */
class ShoppingCartErrorFunction(private val view:StoreDetailView):Function1<Throwable, Unit> {
    override fun invoke(errorMessage: Throwable) {

        view.proceedToCart()
        view.hideProgress()

    }

}
