/*
 * Handles a failed auto-suggest request by hiding the search progress and toasting the error
 * message.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

class AutoSuggestErrorLambda(
        private val view: StoreSearchView
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        view.hideSearchProgress()
        view.showToast(throwable.message)
    }
}
