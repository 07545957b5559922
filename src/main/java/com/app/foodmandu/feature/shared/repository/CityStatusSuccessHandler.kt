/*
 * Routes a city-status HTTP reply to the emitter. A successful reply with a body goes to
 * emitResponseBody, and a 503 becomes the error message "503". All other replies become the home
 * repository's error for that code and error body.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.cityStatus.CityStatus
import io.reactivex.SingleEmitter
import retrofit2.Response

class CityStatusSuccessHandler(
    private val emitter: SingleEmitter<in CityStatus>,
    private val repository: HomeRepository
) : (Response<CityStatus>) -> Unit {
    override fun invoke(res: Response<CityStatus>) {
        // A 2xx reply with no body reaches the last branch. There, a missing error body is turned
        // into the text "null" by toString on the nullable string.
        when {
            res.isSuccessful && res.body() != null -> InlineHelpers.emitResponseBody(res, emitter)

            res.code() == 503 -> InlineHelpers.emitErrorMessage("503", emitter)

            else -> emitter.onError(repository.errorFromResponse(res.code(), res.errorBody()?.string().toString()))
        }
    }
}
