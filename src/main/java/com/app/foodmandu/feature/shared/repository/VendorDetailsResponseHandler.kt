/*
 * Resolves the vendor list emitter from a Retrofit response. A successful call with a body emits
 * the list, a 503 becomes the error "503", and everything else becomes RestaurantRepository's
 * error from the code and error body.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.VendorDetailDto
import retrofit2.Response

internal class VendorDetailsResponseHandler(
    private val emitter: io.reactivex.SingleEmitter<in List<VendorDetailDto>>,
    private val repository: RestaurantRepository,
) : ((Response<List<VendorDetailDto>>) -> Unit) {
    override operator fun invoke(response: Response<List<VendorDetailDto>>) {
        // An empty 2xx reply (null body) is not emitted as a value and falls to the final branch.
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
