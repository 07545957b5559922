/*
 * Maps a version code string to the app info request from homeInteractor.loadAppInfo, and also
 * hands that call the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.SingleSource

class VersionCodeFlatMapper(private val presenter: HostActivityPresenter) : (String) -> SingleSource<out AppInfoResponse> {
    override fun invoke(p1: String): SingleSource<out AppInfoResponse> {
        return presenter.homeInteractor.loadAppInfo(p1, presenter.disposables)
    }
}
