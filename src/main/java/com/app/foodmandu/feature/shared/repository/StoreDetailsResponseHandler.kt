package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.StoreDetailResponse
import retrofit2.Response

internal class StoreDetailsResponseHandler(
    private val emitter: io.reactivex.SingleEmitter<StoreDetailResponse>,
    private val repository: RestaurantRepository,
) : ((Response<StoreDetailResponse>) -> Unit) {
    override operator fun invoke(response: Response<StoreDetailResponse>) {
        // A 2xx reply without a body falls to the checks below.
        if (response.isSuccessful && response.body() != null) {
            InlineHelpers.emitResponseBody(response, emitter)
        } else if (response.code() == 503) {
            // Service-unavailable becomes the bare message "503".
            InlineHelpers.emitErrorMessage("503", emitter)
        } else {
            // Other failures use the status code and a possibly null error body.
            emitter.onError(
                repository.errorFromResponse(
                response.code(),
                response.errorBody()?.string(),
            ))
        }
    }
}
