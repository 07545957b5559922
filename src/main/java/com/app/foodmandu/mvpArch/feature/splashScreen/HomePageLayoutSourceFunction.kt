/*
 * Maps an auth token to the home page layout request. Each call reads the layout repository from
 * the presenter's interactor and passes it the token and the presenter's disposables, then returns
 * the repository's single source unchanged.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse

import io.reactivex.SingleSource

internal class HomePageLayoutSourceFunction(private val presenter: SplashScreenPresenter) :
    Function1<String, SingleSource<out HomePageLayoutResponse>> {
    override operator fun invoke(token: String): SingleSource<out HomePageLayoutResponse> {
        val homePageLayoutRepository =
            presenter.splashScreenInteractor.homePageLayoutRepository
        return homePageLayoutRepository.getHomePageLayout(
            token,
            presenter.disposables
        )
    }

}
