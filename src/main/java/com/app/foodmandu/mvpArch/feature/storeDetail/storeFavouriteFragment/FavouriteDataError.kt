/*
 * When loading favourites fails, hides both loading indicators first and then toasts the error
 * message.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import io.reactivex.functions.Consumer

class FavouriteDataError(private val view: StoreMenuFavouriteView) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        view.hideLoading()
        view.hideProgress()

        view.showToast(e.message)
    }
}
