/*
 * Passes a successful cart-detail body on through InlineHelpers.emitResponseBody. Otherwise it
 * ends the Single with an error: a 503 as the bare code text, any other failure as the Throwable
 * that errorFromResponse builds.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.FoodItemsDto
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class GetCartDetailSuccessHandler(
        private val event: SingleEmitter<in FoodItemsDto?>,
        private val repository: ShoppingCartRepository
) : (Response<FoodItemsDto?>) -> Unit {

    override fun invoke(response: Response<FoodItemsDto?>) {


        if (response.isSuccessful && response.body() != null) {
            InlineHelpers.emitResponseBody(response, event)
        } else if (response.code() == 503) {
            InlineHelpers.emitErrorMessage("503", event)
        } else {
            // string() consumes the error body, so it is read only once.
            val errorBody = response.errorBody()?.string()

            val code = response.code()

            event.onError(repository.errorFromResponse(code, errorBody))

        }
    }

}
