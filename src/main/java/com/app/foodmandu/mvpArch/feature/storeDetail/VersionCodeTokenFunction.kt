/*
 * Requests app info for the token through the presenter's home interactor and casts the result to
 * a SingleSource. The presenter's disposables must be non-null, because !! throws otherwise.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.SingleSource

class VersionCodeTokenFunction(private val presenter:StoreDetailPresenter):Function1<String, SingleSource<out AppInfoResponse>?> {
    override fun invoke(token: String): SingleSource<out AppInfoResponse>? {
        return presenter.homeInteractor.loadAppInfo(token,presenter.disposables!!) as SingleSource<AppInfoResponse>
    }

}
