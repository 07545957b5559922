/*
 * Emits the raw response carts of a shopping-cart fetch without touching the local database. A 503
 * ends the Single with the bare code text, and any other failure ends it with the Throwable that
 * errorFromResponse builds.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class GetShoppingCartItemSuccessHandler(
        private val event: SingleEmitter<in List<ShoppingCartResponseItem>>,
        private val repository: ShoppingCartRepository

) : (Response<List<ShoppingCartResponseItem>?>) -> Unit {

    override fun invoke(response: Response<List<ShoppingCartResponseItem>?>) {

        if (response.isSuccessful && response.body() != null) {
            val shoppingCartApiResponses = response.body()
            // The body was checked as non-null above, so emptyList is only a fallback for the
            // nullable type. An empty server list is emitted as it is.
            event.onSuccess(shoppingCartApiResponses ?: emptyList())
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
