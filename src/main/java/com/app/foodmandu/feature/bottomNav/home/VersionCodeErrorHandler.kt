/*
 * Error callback that toasts the localized message and, unlike the other handlers, does not call
 * hideProgress.
 */
package com.app.foodmandu.feature.bottomNav.home

internal class VersionCodeErrorHandler(private val view: HomeView) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        view.showToast(e?.localizedMessage)

    }
}
