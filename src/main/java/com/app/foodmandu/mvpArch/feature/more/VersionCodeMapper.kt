/*
 * Turns a version code into the app-info request from the presenter's HomeInteractor, passing
 * along the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.more

import com.app.foodmandu.model.response.appInfo.AppInfoResponse

import io.reactivex.SingleSource

class VersionCodeMapper(val presenter: MorePresenter) :
    Function1<String, SingleSource<out AppInfoResponse>?> {
    override fun invoke(versionCode: String): SingleSource<out AppInfoResponse>? {
        return presenter.homeInteractor.loadAppInfo(
            versionCode,
            presenter.disposables
        )
    }

}
