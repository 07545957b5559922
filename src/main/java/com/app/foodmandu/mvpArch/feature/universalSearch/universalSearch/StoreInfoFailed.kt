/*
 * When loading store info fails, the view shows its error and hides progress.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

class StoreInfoFailed(private val view: UniversalSearchView) : Function1<Throwable, Unit> {

    override operator fun invoke(throwable: Throwable) {
        view.showError()
        view.hideProgress()
    }
}
