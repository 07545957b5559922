package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import io.reactivex.functions.Consumer

class FavouriteToggleError(private val view: StoreMenuFavouriteView) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // The message is read but not passed on to the view.
        e.message
        // Shows a fixed failure state and hides both indicators, the same as the success handler.
        view.showFavouriteFailure()
        view.hideLoading()
        view.hideProgress()
    }
}
