package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import android.content.Context
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class LoadVersionCodeAction(private val presenter: OffersNotificationPresenter, private val context: Context) : MvpBasePresenter.ViewAction<MvpView> {

    override fun run(view: MvpView) {
        // Callers must pass an OffersNotificationView; any other view type makes this cast throw
        // ClassCastException.
        val offersNotificationView: OffersNotificationView = view as OffersNotificationView

        // The subscription goes into the presenter's disposables so it is cleared along with them;
        // if disposables is null, it is not tracked.
        presenter.createSingle()
                .flatMap(versionCodeMapper(presenter))
                .observeOnMain()
                ?.subscribe(versionCodeSuccess(context, presenter, offersNotificationView), versionCodeError(offersNotificationView))
                ?.let { presenter.disposables?.add(it) }
    }

}
