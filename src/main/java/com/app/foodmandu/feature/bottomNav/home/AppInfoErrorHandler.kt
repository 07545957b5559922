/*
 * Error callback for app info: prints the stack trace, then hides progress.
 */
package com.app.foodmandu.feature.bottomNav.home

internal class AppInfoErrorHandler(private val view: HomeView) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        view.hideProgress()
    }
}
