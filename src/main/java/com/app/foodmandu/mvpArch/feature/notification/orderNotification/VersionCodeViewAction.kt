/*
 * Builds a view action that chains the presenter's Single through VersionCodeMapper and
 * observeOnMain, then passes results to VersionCodeSuccessHandler or errors to
 * VersionCodeErrorHandler, both bound to the given view and context.
 */
package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import android.content.Context
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class VersionCodeViewAction(
    val presenter: OrderNotificationPresenter,
    val context: Context
) : MvpBasePresenter.ViewAction<OrderNotificationView> {

    // Runs the version code request and keeps its subscription in the presenter's disposables
    override fun run(view: OrderNotificationView) {
        val disposable = presenter.createSingle().flatMap(
            Function(VersionCodeMapper(presenter))
        ).observeOnMain()?.subscribe(
            Consumer(VersionCodeSuccessHandler(context, presenter, view)),
            Consumer(VersionCodeErrorHandler(view))
        )
        // The subscription is nullable because observeOnMain is called with ?.; a null
        // subscription, or a null disposables container, means nothing is tracked.
        disposable?.let {
            presenter.disposables?.add(disposable)
        }
    }
}
