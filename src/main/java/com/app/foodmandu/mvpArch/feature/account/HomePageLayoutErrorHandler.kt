/*
 * When the home-layout request fails, forwards the error's localized message to the listener. It
 * then hides the progress indicator on the presenter's view.
 */
package com.app.foodmandu.mvpArch.feature.account

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

internal class HomePageLayoutErrorHandler constructor(
    private val listener: HomeCategoriesHttpService.HomeCategoriesListener,
    private val presenter: AccountPresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        listener.onError(error.localizedMessage)
        presenter.view.hideProgress()
    }

}
