/*
 * Sends an AppInfoResponse failure to the emitter, replacing every error except
 * UndeliverableException with one fixed user-facing message.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

// Handles a failed network call by emitting an error

internal class AppInfoErrorHandler(
    private val event: SingleEmitter<in AppInfoResponse>
) : Function1<Throwable, Unit> {
    override operator fun invoke(err: Throwable) {
        // Only here does the original text survive: the wrapped cause's message, or null when
        // there is no cause.
        if (err is UndeliverableException) {
            event.onError(Throwable(err.cause?.localizedMessage))
        } else
          InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", event)
    }
}
