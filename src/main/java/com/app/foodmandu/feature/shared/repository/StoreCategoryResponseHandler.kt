/*
 * Routes the store-category Retrofit response to the emitter: a 2xx with a non-null body, even an
 * empty list, is passed on as success.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class StoreCategoryResponseHandler(
    private val emitter: SingleEmitter<in List<StoreCategoryResponseItem>>,
    private val repository: StoreRepository
) : Function1<Response<List<StoreCategoryResponseItem>>, Unit> {
    override fun invoke(response: Response<List<StoreCategoryResponseItem>>) {
        return when {
            response.isSuccessful && response.body() != null -> {
                InlineHelpers.emitResponseBody(response, emitter)
            }
            response.code() == 503 -> {
                InlineHelpers.emitErrorMessage("503",emitter)
            }
            else -> {
                // Any other code but 503, e.g. 404, sends its code and error body text to
                // errorFromResponse; string() consumes the body stream, so it is read once here.
                emitter.onError(repository.errorFromResponse(response.code(), response
                    .errorBody()?.string()))
            }
        }
    }
}
