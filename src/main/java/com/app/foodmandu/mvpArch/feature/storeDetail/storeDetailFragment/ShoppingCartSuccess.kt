/*
 * On a loaded cart list, ends the refresh and hides progress; the list itself is not passed to the
 * view.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.ShoppingCart

internal class ShoppingCartSuccess(val view: StoreDetailRevampFragmentView) : Function1<List<ShoppingCart>, Unit> {
    override fun invoke(p1: List<ShoppingCart>) {
        view.onRefreshComplete()
        view.hideProgress()
    }

}
