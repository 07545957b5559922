/*
 * Handles a failed favourite toggle by hiding the search progress and showing the view's favourite
 * error.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

class FavouriteErrorLambda(
        private val view: StoreSearchView
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        view.hideSearchProgress()
        throwable.message
        view.showFavouriteError()
    }
}
