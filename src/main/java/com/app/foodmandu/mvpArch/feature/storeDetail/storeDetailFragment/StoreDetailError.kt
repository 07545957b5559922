/*
 * On a failed store detail request, calls hideProgress and toasts the error message.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class StoreDetailError(val view: StoreDetailRevampFragmentView) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        view.hideProgress()
        view.showToast(error.message)
    }
}
