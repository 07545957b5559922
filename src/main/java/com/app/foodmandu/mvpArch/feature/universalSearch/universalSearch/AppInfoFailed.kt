/*
 * Toasts the failure's localized message when app info loading fails, or null if there is none.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

class AppInfoFailed(private val view: UniversalSearchView) : Function1<Throwable?, Unit> {

    override operator fun invoke(throwable: Throwable?) {
        view.showToast(throwable?.localizedMessage)
    }
}
