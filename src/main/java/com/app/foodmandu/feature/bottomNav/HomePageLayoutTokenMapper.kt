/*
 * Maps a token string to the home-page-layout request single from the presenter's repository,
 * passing the presenter's disposables along.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import io.reactivex.SingleSource

internal class HomePageLayoutTokenMapper(private val presenter: MainActivityPresenter) : Function1<String, SingleSource<out HomePageLayoutResponse>> {

    override fun invoke(token: String): SingleSource<out HomePageLayoutResponse> {
        return presenter.mainInteractor.homePageLayoutRepository.getHomePageLayout(token, presenter.disposables)
    }
}
