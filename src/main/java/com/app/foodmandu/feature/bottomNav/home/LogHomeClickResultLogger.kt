/*
 * Stateless success callback that receives the LogActionDto from a logged home click.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.LogActionDto

internal object LogHomeClickResultLogger : (LogActionDto) -> Unit {
    override fun invoke(dto: LogActionDto) {
        dto.msgText
    }
}
