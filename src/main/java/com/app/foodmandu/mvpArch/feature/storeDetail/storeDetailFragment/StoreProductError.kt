/*
 * On a failed product load, toasts the error message and shows the empty state; progress is not
 * hidden here.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class StoreProductError(val view: StoreDetailRevampFragmentView) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        view.showToast(error.message)
        view.showEmptyState()
    }
}
