/*
 * Maps a token to the home-page layout request from the main activity interactor's repository. The
 * request is registered with the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.account

import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import io.reactivex.SingleSource

internal class HomePageLayoutTokenMapper constructor(private val presenter: AccountPresenter) :
    (String) -> SingleSource<HomePageLayoutResponse> {
    override fun invoke(token: String): SingleSource<HomePageLayoutResponse> =
        presenter.mainActivityInteractor.homePageLayoutRepository.getHomePageLayout(token, presenter.disposables)

}
