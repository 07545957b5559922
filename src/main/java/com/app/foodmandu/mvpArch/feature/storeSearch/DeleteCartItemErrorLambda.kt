/*
 * Handles a failed cart item deletion by hiding the search progress and showing the view's delete
 * error.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

class DeleteCartItemErrorLambda(
        private val view: StoreSearchView
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        view.hideSearchProgress()
        throwable.message
        view.showDeleteError()
    }

}
