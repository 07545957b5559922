/*
 * Turns a token into the single that loads app info from the presenter's home interactor.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.SingleSource

internal class GetVersionCodeSource(private val presenter: StoreDetailRevampPresenter) :
    (String) -> SingleSource<out AppInfoResponse> {

    override fun invoke(it: String): SingleSource<out AppInfoResponse> {
        // The !! makes a null disposables throw NullPointerException here, and the cast throws
        // ClassCastException if loadAppInfo returns something that is not a SingleSource.
        return presenter.homeInteractor.loadAppInfo(it, presenter.disposables!!) as SingleSource<AppInfoResponse>
    }
}
