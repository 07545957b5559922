/*
 * Maps an auth token to the single that fetches the home page layout. It reads the repository and
 * the disposables container from the presenter on every call.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class HomePageLayoutTokenFunction(private val presenter: PreferredLocationPresenter) :
    Function<String, SingleSource<out HomePageLayoutResponse>> {

    override fun apply(token: String): SingleSource<out HomePageLayoutResponse> {
        return presenter.interactor
            .homePageRepository
            .getHomePageLayout(token, presenter.disposables)
    }
}
