/*
 * Turns an auth token into the app-info request made by the presenter's home interactor, which
 * receives the presenter's disposables along with the token.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.SingleSource

internal class AppInfoForToken(
    private val presenter: GeneralNotificationPresenter
) : Function1<String, SingleSource<out AppInfoResponse>> {
    override fun invoke(token: String): SingleSource<out AppInfoResponse> {
        return presenter.homeInteractor.loadAppInfo(token, presenter.disposables)
    }
}
