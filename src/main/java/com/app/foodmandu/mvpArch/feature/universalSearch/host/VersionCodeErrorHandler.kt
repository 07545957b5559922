/*
 * Shows the error's localized message as a toast; a null throwable passes null.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

class VersionCodeErrorHandler(private val view: HostActivityView) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        view.showToast(p1?.localizedMessage)
    }
}
