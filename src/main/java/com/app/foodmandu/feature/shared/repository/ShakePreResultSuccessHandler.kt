/*
 * Passes a successful game pre-result reply to emitResponseBody. Every other reply, 503 included,
 * becomes an error whose message starts with the status code.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.FoodFest.shakeGame.ShakeGamePreResult
import io.reactivex.SingleEmitter
import retrofit2.Response

class ShakePreResultSuccessHandler(
    private val emitter: SingleEmitter<in ShakeGamePreResult>
) : (Response<ShakeGamePreResult>) -> Unit {
    override fun invoke(response: Response<ShakeGamePreResult>) {
        val statusCode = "${response.code()}"
        if (response.isSuccessful) {
            InlineHelpers.emitResponseBody(response, emitter)
        } else {
            // The code is placed directly in front of the text with no separator. For example, a
            // 404 gives the message "404This game is not available right now."
            emitter.onError(Throwable(statusCode + "This game is not available right now."))
        }
    }
}
