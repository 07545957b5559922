/*
 * On a failed category load, toasts the error message and then calls hideProgress.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class StoreCategoryError(val view: StoreDetailRevampFragmentView) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        view.showToast(p1.message)
        view.hideProgress()
    }
}
