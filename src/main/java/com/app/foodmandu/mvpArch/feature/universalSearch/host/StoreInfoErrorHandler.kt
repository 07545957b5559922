/*
 * Reports a failed store info request to the view and hides progress; the throwable itself is
 * ignored.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

class StoreInfoErrorHandler(private val view: HostActivityView) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        view.showStoreLoadError()
        view.hideProgress()
    }
}
