/*
 * Routes a Retrofit auto-suggest response to the single emitter. A successful response with a body
 * goes through InlineHelpers.emitResponseBody. An empty success, a 503 or any other failure status
 * ends as an error, built by the store search repository from the status code and the raw error
 * body text.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest.StoreAutoSuggestItem
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class AutoSuggestResponseHandler(
    private val emitter: SingleEmitter<in List<StoreAutoSuggestItem>>,
    private val repository: StoreSearchRepository
) : (Response<List<StoreAutoSuggestItem>>) -> Unit {
    override fun invoke(response: Response<List<StoreAutoSuggestItem>>) {
        if (response.isSuccessful) {
            // A success code with a null body, such as 204, still ends as an error built from the
            // code and whatever error body exists.
            if (response.body() != null) {
                InlineHelpers.emitResponseBody(response, emitter)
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
        } else if (response.code() == 503) {
            // For a 503, only the text "503" is handed on, and the error body is not read.
            InlineHelpers.emitErrorMessage("503", emitter)
        } else {
            val responseBody = response.errorBody()
            // string() reads the whole error body. A missing error body gives a null message.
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
