/*
 * Turns a token into the home page layout Single from the main activity interactor's repository,
 * handing it the presenter's disposables.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import io.reactivex.SingleSource

internal class HomePageLayoutSourceMapper(private val presenter: HomePresenter) :
    (String) -> SingleSource<out HomePageLayoutResponse> {
    override fun invoke(token: String): SingleSource<out HomePageLayoutResponse> =
        presenter.mainActivityInteractor.homePageLayoutRepository.getHomePageLayout(
            token,
            presenter.disposables
        )

}
