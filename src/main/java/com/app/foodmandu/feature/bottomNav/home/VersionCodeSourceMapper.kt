/*
 * Turns a token into the app info Single from the home interactor's loadAppInfo, passing the
 * presenter's disposables.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.SingleSource

internal class VersionCodeSourceMapper(private val presenter: HomePresenter) :
    (String) -> SingleSource<out AppInfoResponse> {
    override fun invoke(token: String): SingleSource<out AppInfoResponse> =
        presenter.homeInteractor.loadAppInfo(token, presenter.disposables)

}
