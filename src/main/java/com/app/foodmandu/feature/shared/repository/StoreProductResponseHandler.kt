/*
 * Maps the store-products Retrofit response onto the emitter, with StoreRepository used only to
 * build errors from non-503 failures.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class StoreProductResponseHandler(
    private val emitter: SingleEmitter<in StoreProductResponse>,
    private val repository: StoreRepository
) : Function1<Response<StoreProductResponse>, Unit> {
    override fun invoke(response: Response<StoreProductResponse>) {
        return when {
            response.isSuccessful && response.body() != null -> {
                InlineHelpers.emitResponseBody(response, emitter)
            }
            // Checked before else, so a 503 never reaches errorFromResponse; emitErrorMessage gets
            // the text "503" instead, and the error body is left unread.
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
