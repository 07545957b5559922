/*
 * On a failed shopping-cart load, calls hideLoading5 and then hideProgress; no message is shown.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal class GetShoppingCartError(
    private val view: StoreDetailRevampView
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        view.hideLoading5()
        view.hideProgress()
    }
}
