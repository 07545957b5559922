/*
 * Turns a token into the Single that loads app info. The Single comes from the presenter's home
 * interactor, and the presenter's disposables are passed along.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.SingleSource

internal class GetVersionCodeRequest(
    private val presenter: ShoppingCartPresenter
) : (String) -> SingleSource<out AppInfoResponse> {
    override fun invoke(token: String): SingleSource<out AppInfoResponse> {
        return presenter.homeInteractor.loadAppInfo(token,  presenter.disposables)
    }
}
