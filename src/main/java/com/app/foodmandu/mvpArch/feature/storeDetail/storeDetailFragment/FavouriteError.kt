/*
 * On a failed favourite toggle, calls hideProgress and toasts the throwable's message.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class FavouriteError(val view: StoreDetailRevampFragmentView) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        view.hideProgress()
        view.showToast(p1.message)
    }

}
