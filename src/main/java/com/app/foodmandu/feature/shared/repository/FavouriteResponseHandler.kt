/*
 * Routes a Retrofit response to the single emitter. A successful response with a body is emitted
 * as is, a 503 is reported as the error "503", and other outcomes become the error
 * RestaurantRepository derives from the status code and error text.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import retrofit2.Response

internal class FavouriteResponseHandler(
    private val emitter: io.reactivex.SingleEmitter<in GeneralSuccessResponse>,
    private val repository: RestaurantRepository,
) : ((Response<GeneralSuccessResponse>) -> Unit) {
    override operator fun invoke(response: Response<GeneralSuccessResponse>) {
        // A successful response with a null body is not emitted as a value and falls to the last
        // branch.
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
