/*
 * Delivers a Retrofit list response through the single emitter. A body from a successful call is
 * emitted, a 503 yields the error "503", and any other code uses RestaurantRepository's error
 * built from the code and error body.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.FoodMenuDto
import retrofit2.Response

internal class FoodMenuResponseHandler(
    private val emitter: io.reactivex.SingleEmitter<in List<FoodMenuDto>>,
    private val repository: RestaurantRepository,
) : ((Response<List<FoodMenuDto>>) -> Unit) {
    override operator fun invoke(response: Response<List<FoodMenuDto>>) {
        // A 2xx with a null body is treated as a failure and goes to errorFromResponse.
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
