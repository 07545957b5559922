/*
 * Emits the food search results from a Retrofit response, or an error built by
 * UniversalSearchRepository from the status code and error body text.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.RestaurantSearchDTO
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class UniversalSearchFoodResponseHandler(
    private val emitter: SingleEmitter<in List<RestaurantSearchDTO>>,
    private val repository: UniversalSearchRepository
) : (Response<List<RestaurantSearchDTO>>) -> Unit {
    override fun invoke(response: Response<List<RestaurantSearchDTO>>) {
        if (response.isSuccessful) {
            if (response.body() != null) {
                emitter.onSuccess(response.body()!!)
            } else {
                // A successful response without a body counts as no results, so subscribers get an
                // empty list instead of an error.
                emitter.onSuccess(ArrayList())
            }
        } else {
            val responseBody = response.errorBody()
            // A missing error body leaves the message null.
            val errorMsg = responseBody?.string()
            emitter.onError(
                repository.errorFromResponse(
                    response.code(),
                    errorMsg
                )
            )
        }
    }
}
