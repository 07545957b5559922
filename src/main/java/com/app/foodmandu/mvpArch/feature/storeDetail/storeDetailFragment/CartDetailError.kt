/*
 * Handles a failed cart-detail request by calling hideProgress and then toasting the throwable's
 * message.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class CartDetailError(val view: StoreDetailRevampFragmentView) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        view.hideProgress()
        view.showToast(p1.message)
    }

}
