/*
 * Passes the error's localized message to the listener, then hides progress; presenter.view must
 * be non-null here.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

internal class HomeCategoriesErrorHandler(private val listener: HomeCategoriesHttpService.HomeCategoriesListener,private val presenter: MainActivityPresenter) : Function1<Throwable,Unit> {

    override fun invoke(throwable: Throwable) {
        listener.onError(throwable.localizedMessage)
        presenter.view!!.hideProgress()
    }
}
