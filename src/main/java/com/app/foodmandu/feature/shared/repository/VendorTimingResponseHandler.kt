/*
 * Turns a Retrofit timing response into one emitter signal. A successful response with a body
 * emits the list, status 503 emits the error "503", and other responses emit the error
 * BaseRepository builds from the status code and error body.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.VendorTimingDto
import retrofit2.Response

internal class VendorTimingResponseHandler(
    private val emitter: io.reactivex.SingleEmitter<in List<VendorTimingDto>>,
    private val repository: BaseRepository,
) : ((Response<List<VendorTimingDto>>) -> Unit) {
    override operator fun invoke(response: Response<List<VendorTimingDto>>) {
        // Both conditions are needed, so a 2xx with a null body goes to errorFromResponse rather
        // than emitting null.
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
