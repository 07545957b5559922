/*
 * Maps a Retrofit response onto the single emitter. A successful response with a body is emitted
 * through InlineHelpers, status 503 becomes the error text "503", and anything else becomes the
 * error BaseRepository builds from the code and error body.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import retrofit2.Response

internal class ClaimARPrizeResponseHandler(
    private val emitter: io.reactivex.SingleEmitter<in GeneralSuccessResponse>,
    private val repository: BaseRepository,
) : ((Response<GeneralSuccessResponse>) -> Unit) {
    override operator fun invoke(response: Response<GeneralSuccessResponse>) {
        // A 2xx response whose body is null skips this branch and the 503 check, ending in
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
