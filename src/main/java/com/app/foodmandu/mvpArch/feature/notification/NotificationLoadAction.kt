/*
 * Fetches one page of notifications for the view: the token Single from the presenter is
 * flat-mapped into a fetch for the "All" category, and the result or error is passed back to the
 * view.
 */
package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.mvpArch.feature.forgotPasswordDialog.RxFunctionAdapter
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class NotificationLoadAction(val presenter: NotificationPresenter, val pageNumber: Int?, val pageSize: Int?): MvpBasePresenter.ViewAction<NotificationView> {
    override fun run(view: NotificationView) {
        val notificationView = view
        SingleFlatMap(presenter.createSingle(),
                RxFunctionAdapter({ token: String -> presenter.interactor.fetchNotifications(token, pageNumber, pageSize, "All", presenter.disposables) }, 5))
                .observeOnMain()?.let{
            // Success only reaches the view when pageNumber is non-null.
            val disposable = ConsumerSingleObserver(RxFunctionAdapter({ response: NotificationResponse? -> pageNumber?.let { notificationView.showNotifications(response) } }, 6),
                    RxFunctionAdapter({ e: Throwable -> pageNumber?.let { pageNumber-> notificationView.showError(if(pageNumber > 1) pageNumber -1 else pageNumber, e.localizedMessage) } }, 7))
            it.subscribe(disposable)
            presenter.disposables?.add(disposable)
        }
    }
}
