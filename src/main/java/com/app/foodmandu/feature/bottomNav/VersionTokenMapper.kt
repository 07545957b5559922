/*
 * Maps a token to the app-info load single from homeInteractor, passing along the presenter's
 * disposables.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.SingleSource

internal class VersionTokenMapper(private val presenter: MainActivityPresenter) : Function1<String, SingleSource<out AppInfoResponse>> {

    override fun invoke(it: String): SingleSource<out AppInfoResponse> {

        return presenter.homeInteractor.loadAppInfo(it, presenter.disposables)
    }
}
