/*
 * Maps a token to the home interactor's app-info request. The presenter's disposables are passed
 * along with it.
 */
package com.app.foodmandu.mvpArch.feature.notification.offersNotification

internal class VersionCodeMapper(private  val presenter:OffersNotificationPresenter):
    (String) -> io.reactivex.SingleSource<out com.app.foodmandu.model.response.appInfo.AppInfoResponse> {
    override fun invoke(token: String): io.reactivex.SingleSource<out com.app.foodmandu.model.response.appInfo.AppInfoResponse> {
        return presenter.homeInteractor.loadAppInfo(token, presenter.disposables)
    }

}
