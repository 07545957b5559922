/*
 * Runs on the offers-notification view. It takes the presenter's Single and flat-maps it through
 * VersionCodeMapper, then delivers the result on the main thread. Success goes to
 * VersionCodeSuccessHandler and failure to VersionCodeErrorHandler.
 */
package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import android.content.Context
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class LoadVersionCodeAction(private val presenter: OffersNotificationPresenter, private val context: Context) : MvpBasePresenter.ViewAction<OffersNotificationView> {

    override fun run(view: OffersNotificationView) {
        val offersNotificationView: OffersNotificationView = view

        presenter.createSingle()
                .flatMap(Function(VersionCodeMapper(presenter)))
                .observeOnMain()
                ?.subscribe(Consumer(VersionCodeSuccessHandler(context, presenter, offersNotificationView)), Consumer(VersionCodeErrorHandler(offersNotificationView)))
                ?.let { presenter.disposables?.add(it) }
    }

}
