/*
 * Turns an auth token into the presenter's app-info request through homeInteractor.loadAppInfo,
 * and passes along the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.SingleSource

class VersionCodeMapper(private val presenter: OrderNotificationPresenter) :
    Function1<String, SingleSource<out AppInfoResponse>> {
    override fun invoke(authToken: String): SingleSource<out AppInfoResponse> {
        return presenter.homeInteractor.loadAppInfo(authToken, presenter.disposables)
    }
}
