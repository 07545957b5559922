/*
 * Keeps one NotificationRepository and builds notification fetches on it as Singles.
 */
package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.mvpArch.feature.repository.NotificationRepository
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.mvpArch.feature.repository.PaymentOrNotificationSubscriber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

class NotificationInteractor {
    val repository = NotificationRepository()

    /**
     * SingleCreate runs the PaymentOrNotificationSubscriber source only on subscribe, once per
     * subscriber, and passes the token, paging, category and disposables through with mode 2.
     */
    fun fetchNotifications(token: String?, pageNumber: Int?, pageSize: Int?, category: String?, disposables: CompositeDisposable?) = SingleCreate<NotificationResponse>(PaymentOrNotificationSubscriber(repository, token, pageNumber, pageSize, category, disposables, 2))
}
