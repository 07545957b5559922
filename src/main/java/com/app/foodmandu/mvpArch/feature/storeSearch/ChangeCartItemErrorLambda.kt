/*
 * Reports a failed cart change through showError, without hiding the search progress.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

class ChangeCartItemErrorLambda(
        private val view: StoreSearchView
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        view.showError(throwable.message)
    }
}
