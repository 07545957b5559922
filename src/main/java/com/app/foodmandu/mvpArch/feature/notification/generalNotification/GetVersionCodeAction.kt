/*
 * Follows the same pattern as the notifications action, but flat-maps the presenter's single into
 * an app-info request. The result goes to a handler that also gets the context and presenter, and
 * errors go to a handler that only gets the view.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import android.content.Context
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class GetVersionCodeAction(val presenter: GeneralNotificationPresenter, val context: Context): MvpBasePresenter.ViewAction<GeneralNotificationView> {
    override fun run(view: GeneralNotificationView) {
        // Results arrive on the main thread, and the subscription is stored with the presenter's
        // disposables when both exist.
        presenter.createSingle()
            .flatMap(Function(AppInfoForToken(presenter)))
            .observeOnMain()
            ?.subscribe(
                Consumer(AppInfoResponseHandler(context, presenter, view)),
                Consumer(AppInfoErrorHandler(view))
            )?.also { presenter.disposables?.add(it) }
    }
}
