package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import android.content.Context
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class VersionCodeViewAction(
    val presenter: OrderNotificationPresenter,
    val context: Context
) : MvpBasePresenter.ViewAction<MvpView> {

    // Runs the version code request and keeps its subscription in the presenter's disposables
    override fun run(view: MvpView) {
        // Any view other than an OrderNotificationView throws ClassCastException here, before the
        // request starts.
        view as OrderNotificationView
        val disposable = presenter.createSingle().flatMap(
            versionCodeMapper(presenter)
        ).observeOnMain()?.subscribe(
            versionCodeSuccess(context, presenter, view),
            versionCodeFailure(view)
        )
        // The chain is null-safe, so the subscription may be null; only a real one is added, so
        // the presenter can dispose it later.
        disposable?.let {
            presenter.compositeDisposable?.add(disposable)
        }
    }
}
