/*
 * Turns an auth token into a request that logs the given home action through the presenter's home
 * interactor; unlike the other token mappers, it passes no disposables.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.model.LogActionDto
import com.app.foodmandu.model.request.LogAction
import io.reactivex.SingleSource

internal class LogActionForToken(
    private val presenter: GeneralNotificationPresenter,
    private val logAction: LogAction
) : Function1<String, SingleSource<out LogActionDto>> {
    override fun invoke(token: String): SingleSource<out LogActionDto> {
        return presenter.homeInteractor.logHomeAction(token, logAction)
    }
}
