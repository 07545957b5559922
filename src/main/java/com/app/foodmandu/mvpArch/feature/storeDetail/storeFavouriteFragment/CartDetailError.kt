/*
 * On a failed cart detail request, toasts the error message and hides both loading indicators.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import io.reactivex.functions.Consumer

class CartDetailError(private val view: StoreMenuFavouriteView) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        view.showToast(e.message)
        view.hideLoading()
        view.hideProgress()
    }
}
