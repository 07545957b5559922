/*
 * Tells the view that tag loading failed and prints the throwable's stack trace.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

class TagSuggestionsErrorHandler(private val view: HostActivityView) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        view.showTagLoadError()
        p1.printStackTrace()
    }
}
