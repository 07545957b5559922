/*
 * Turns a token into HomeInteractor's app-info Single, cast to SingleSource<AppInfoResponse>. The
 * presenter's disposables must be non-null here, or the !! throws a NullPointerException.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.SingleSource

internal class VersionCodeSource(val presenter: StoreDetailRevampFragmentPresenter) : Function1<String, SingleSource<AppInfoResponse>> {
    override fun invoke(token: String): SingleSource<AppInfoResponse> {
        return presenter.homeInteractor.loadAppInfo(token, presenter.disposables!!) as SingleSource<AppInfoResponse>


    }
}
