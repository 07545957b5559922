/*
 * Maps a token to the notification fetch single. It passes the nullable page number, page size and
 * category fixed at construction, plus the presenter's disposables.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.model.NotificationResponse
import io.reactivex.SingleSource

internal class NotificationsTokenMapper(private val presenter: MainActivityPresenter, private val pageNumber:Int?, private val pageSize:Int?, private val category:String?) : Function1<String, SingleSource<out NotificationResponse>> {

    override fun invoke(token:String): SingleSource<out NotificationResponse> {

        return  presenter.notificationInteractor.fetchNotifications(token, pageNumber, pageSize, category, presenter.disposables)


    }
}
