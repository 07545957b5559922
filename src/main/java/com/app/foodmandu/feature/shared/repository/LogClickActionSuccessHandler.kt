/*
 * Routes the reply to a click-logging request to the emitter. A successful reply with a body is
 * emitted, and a 503 becomes the error message "503". Other replies use the home repository's
 * error builder.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.LogActionDto
import io.reactivex.SingleEmitter
import retrofit2.Response

class LogClickActionSuccessHandler(
    private val emitter: SingleEmitter<in LogActionDto>,
    private val repository: HomeRepository
) : (Response<LogActionDto>) -> Unit {
    override fun invoke(res: Response<LogActionDto>) {
        when {
            res.isSuccessful && res.body() != null -> {
                // The fallback to an empty LogActionDto only satisfies the non-null type, because
                // the guard above already ensures a body.
                emitter.onSuccess(res.body() ?: LogActionDto())
            }

            res.code() == 503 -> InlineHelpers.emitErrorMessage("503", emitter)

            else -> emitter.onError(repository.errorFromResponse(res.code(), res.errorBody()?.string().toString()))
        }
    }
}
