/*
 * Handles a failed cart detail request by hiding the search progress and toasting the error
 * message.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

class CartDetailErrorLambda(
        private val view: StoreSearchView
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        view.hideSearchProgress()
        view.showToast(throwable.message)
    }
}
