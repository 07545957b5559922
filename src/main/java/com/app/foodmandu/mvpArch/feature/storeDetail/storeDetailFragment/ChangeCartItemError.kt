/*
 * On a failed cart-item change, calls hideProgress and toasts the throwable's message.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class ChangeCartItemError(val view: StoreDetailRevampFragmentView) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        view?.hideProgress()
        view?.showToast(p1.message)
    }

}
