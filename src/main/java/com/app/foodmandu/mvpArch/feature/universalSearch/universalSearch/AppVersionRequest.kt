/*
 * Turns the incoming string into the app info request from the presenter's homeInteractor, tied to
 * the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.SingleSource

class AppVersionRequest(private val presenter: UniversalSearchPresenter) : Function1<String, SingleSource<out AppInfoResponse>> {

    override operator fun invoke(it: String): SingleSource<out AppInfoResponse> {
        return presenter.homeInteractor.loadAppInfo(it, presenter.disposables)
    }
}
