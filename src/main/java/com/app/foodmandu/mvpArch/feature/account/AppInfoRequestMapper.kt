/*
 * Maps a string parameter to the app-info request made through the presenter's homeInteractor. The
 * request is registered with the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.account

import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.SingleSource

internal class AppInfoRequestMapper constructor(private val presenter: AccountPresenter) :
    (String) -> SingleSource<AppInfoResponse> {
    override fun invoke(it: String): SingleSource<AppInfoResponse> =
        presenter.homeInteractor.loadAppInfo(it, presenter.disposables)

}
