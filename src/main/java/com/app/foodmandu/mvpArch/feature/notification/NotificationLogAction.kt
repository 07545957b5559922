/*
 * Sends a log action: the token Single from presenter.createSingle is flat-mapped into
 * homeInteractor.logHomeAction with the given LogAction.
 */
package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.mvpArch.feature.forgotPasswordDialog.RxFunctionAdapter
import com.app.foodmandu.model.LogActionDto
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class NotificationLogAction(val presenter: NotificationPresenter, val logAction: LogAction): MvpBasePresenter.ViewAction<NotificationView> {
    override fun run(view: NotificationView) {
        val notificationView = view
        SingleFlatMap(presenter.createSingle(),
                RxFunctionAdapter({ token: String -> presenter.homeInteractor.logHomeAction(token, logAction) }, 2))
                .observeOnMain()?.let{
                    // The success handler only reads dto.msgText and a failure only prints its
                    // stack trace, so nothing reaches the notification view either way.
                    it.subscribe(ConsumerSingleObserver(RxFunctionAdapter({ dto: LogActionDto -> dto.msgText }, 3),
                            RxFunctionAdapter({ e: Throwable -> e.printStackTrace() }, 4)))
                }

    }
}
