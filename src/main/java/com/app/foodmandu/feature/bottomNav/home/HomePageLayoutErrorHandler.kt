package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener

internal class HomePageLayoutErrorHandler(
    private val listener: HomeCategoriesListener,
    private val view: HomeView
) : (Throwable) -> Unit {
    /**
     * On failure the listener gets the error text first, then progress is hidden.
     */
    override fun invoke(err: Throwable) {
        //update listeners(objects that
        // need to know when call to api has finished
        listener.onError(err.localizedMessage)
        view.hideProgress()
    }
}
