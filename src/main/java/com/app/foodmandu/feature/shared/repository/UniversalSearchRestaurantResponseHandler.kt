/*
 * Emits the category results of a restaurant search, or an error from UniversalSearchRepository
 * built from the status code and error body text.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.CategoryResult
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class UniversalSearchRestaurantResponseHandler(
    private val emitter: SingleEmitter<in List<CategoryResult>>,
    private val repository: UniversalSearchRepository
) : (Response<List<CategoryResult>>) -> Unit {
    override fun invoke(response: Response<List<CategoryResult>>) {
        if (response.isSuccessful) {
            if (response.body() != null) {
                emitter.onSuccess(response.body()!!)
            } else {
                // A missing body on success is read as zero results, not as a failure.
                emitter.onSuccess(emptyList())
            }
        } else {
            val responseBody = response.errorBody()
            // string() reads the whole error body. A null error body gives a null message.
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
