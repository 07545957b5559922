/*
 * Passes a successful favourite-toggle body on through InlineHelpers.emitResponseBody. A 503 ends
 * the Single with the bare code text. Any other failed response ends it with the Throwable that
 * errorFromResponse builds from the code and error body.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class MakeFoodFavouriteSuccessHandler(
        private val event: SingleEmitter<in GeneralSuccessResponse?>,
        private val repository: ShoppingCartRepository
) : (Response<GeneralSuccessResponse?>) -> Unit {

    override fun invoke(response: Response<GeneralSuccessResponse?>) {


        if (response.isSuccessful && response.body() != null) {
            InlineHelpers.emitResponseBody(response, event)
        } else if (response.code() == 503) {
            InlineHelpers.emitErrorMessage("503", event)
        } else {
            // string() consumes the error body, so it is read once.
            val errorBody = response.errorBody()?.string()

            val code = response.code()

            event.onError(repository.errorFromResponse(code, errorBody))

        }
    }

}
