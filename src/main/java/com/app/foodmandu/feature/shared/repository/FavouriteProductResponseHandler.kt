/*
 * Maps the favourite-products Retrofit response onto the Single's emitter, using StoreRepository
 * only to build errors for failed status codes.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class FavouriteProductResponseHandler(
    private val emitter: SingleEmitter<in List<StoreProductsItem>>,
    private val repository: StoreRepository
) : Function1<Response<List<StoreProductsItem>>, Unit> {
    override fun invoke(response: Response<List<StoreProductsItem>>) {
        // Order matters: a 2xx with a null body, as Retrofit gives for 204, skips the first branch
        // and, not being 503, lands in errorFromResponse with code 204.
        return when {
            response.isSuccessful && response.body() != null -> {
                InlineHelpers.emitResponseBody(response, emitter)
            }
            response.code() == 503 -> {
                InlineHelpers.emitErrorMessage("503",emitter)
            }
            else -> {
                emitter.onError(repository.errorFromResponse(response.code(), response
                    .errorBody()?.string()))
            }
        }
    }
}
