/*
 * On a store-info error, shows the version update view and hides progress.
 */
package com.app.foodmandu.feature.bottomNav

internal class StoreInfoErrorHandler(private val view: MainActivityView) : Function1<Throwable,Unit> {

    override fun invoke(t: Throwable) {

        view.showVersionUpdate()
        view.hideProgress()
    }
}
