package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import io.reactivex.SingleSource

/**
 * Turns the token into the home layout request for the location now in use.
 */
internal class HomePageLayoutMapper(private val presenter: ManageDeliveryAddressPresenter) : (String) -> SingleSource<HomePageLayoutResponse> {
    override fun invoke(token: String): SingleSource<HomePageLayoutResponse> =
        presenter.mainActivityInteractor.homePageLayoutRepository.getHomePageLayout(token, presenter.disposables)
}
