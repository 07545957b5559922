/*
 * Reads the logged action result's message text and returns nothing.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.model.LogActionDto

internal object LogActionDtoLogger : Function1<LogActionDto,Unit>{

    override fun invoke(dto: LogActionDto) {

        dto.msgText
    }
}
