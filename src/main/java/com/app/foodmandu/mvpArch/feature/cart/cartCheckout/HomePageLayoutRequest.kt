/*
 * Fetches the home page layout for a token through the checkout interactor's home page layout
 * repository, passing along the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse

import io.reactivex.SingleSource

class HomePageLayoutRequest(private val presenter: CartCheckoutPresenter) : (String) -> SingleSource<out HomePageLayoutResponse> {
    override fun invoke(token: String): SingleSource<out HomePageLayoutResponse> {
        return presenter.cartCheckoutInteractor.homePageLayoutRepository.getHomePageLayout(token,presenter.disposables)
    }

}
