/*
 * Routes a Retrofit product search response to the single emitter. A successful response with a
 * body is handed to InlineHelpers.emitResponseBody. A null body, a 503 or any other failure status
 * ends as an error.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class SearchResponseHandler(
    private val emitter: SingleEmitter<in List<StoreProductsItem>>,
    private val repository: StoreSearchRepository
) : (Response<List<StoreProductsItem>>) -> Unit {
    override fun invoke(response: Response<List<StoreProductsItem>>) {
        if (response.isSuccessful) {
            // A success code with no body, such as 204, is still an error, built by the repository
            // from the code and any error body text.
            if(response.body() != null){
                InlineHelpers.emitResponseBody(response, emitter)
            }else {
                val responseBody = response.errorBody()
                val errorMsg = responseBody?.string()
                emitter.onError(
                    repository.errorFromResponse(
                        response.code(),
                        errorMsg
                    )
                )
            }
        } else if (response.code() == 503) {
            // For a 503, only the text "503" is passed on, and the error body is left unread.
            InlineHelpers.emitErrorMessage("503", emitter)
        } else {
            val responseBody = response.errorBody()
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
