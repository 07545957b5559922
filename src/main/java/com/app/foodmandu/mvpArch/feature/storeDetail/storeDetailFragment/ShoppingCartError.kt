/*
 * On a failed cart fetch, ends the refresh and hides progress without showing the error.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class ShoppingCartError(val view: StoreDetailRevampFragmentView) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        view.onRefreshComplete()
        view.hideProgress()
    }

}
