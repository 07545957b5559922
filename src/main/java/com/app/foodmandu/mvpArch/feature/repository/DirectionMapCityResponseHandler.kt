/*
 * Settles a Single of GetCityResponse lists from a Retrofit reply, sharing DirectionMapRepository
 * for error building with the address handler.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GetCityResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * DirectionMapCityResponseHandler handles:
 * on success
 * on Error
 * errors
 */
internal class DirectionMapCityResponseHandler(
    private val event: SingleEmitter<in List<GetCityResponse>>,
    private val repository: DirectionMapRepository
) :
    (Response<List<GetCityResponse>>) -> Unit {
    override fun invoke(response: Response<List<GetCityResponse>>) {
        when {
            // A 2xx with a null body succeeds with an empty list, so subscribers never see null
            // here.
            response.isSuccessful -> event.onSuccess(response.body() ?: emptyList())
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> {
                // For example, a 404 goes to errorFromResponse(404, error text).
                event.onError(
                    repository.errorFromResponse(
                        response.code(),
                        response.errorBody()?.string()
                    )
                )
            }
        }
    }
}
