/*
 * Receives the result of a successfully logged home action and only reads its msgText.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.model.LogActionDto

internal object LogActionSuccessHandler : Function1<LogActionDto, Unit> {
    override fun invoke(dto: LogActionDto) {
        dto.msgText
    }
}
