package com.app.foodmandu.mvpArch.feature.storeDetail

/**
 * Like the success path, failure only hides the indicators and shows no message.
 */
class ShoppingCartErrorFunction(private val view:StoreDetailView):Function1<Throwable, Unit> {
    override fun invoke(errorMessage: Throwable) {

        view.proceedToCart()
        view.hideProgress()

    }

}
