/*
 * Settles the single emitter from a Retrofit response. A successful call with a body emits that
 * body, a 503 is signalled as the error "503", and every other result becomes BaseRepository's
 * error from the status code and error text.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.ar.ARPreResult
import retrofit2.Response

internal class PreResultArGameResponseHandler(
    private val emitter: io.reactivex.SingleEmitter<in ARPreResult>,
    private val repository: BaseRepository,
) : ((Response<ARPreResult>) -> Unit) {
    override operator fun invoke(response: Response<ARPreResult>) {
        // The body check means a successful but empty reply still ends as an error from
        // errorFromResponse.
        if (response.isSuccessful && response.body() != null) {
            InlineHelpers.emitResponseBody(response, emitter)
        } else if (response.code() == 503) {
            InlineHelpers.emitErrorMessage("503", emitter)
        } else {
            emitter.onError(
                repository.errorFromResponse(
                response.code(),
                response.errorBody()?.string(),
            ))
        }
    }
}
