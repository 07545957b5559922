/*
 * Finishes the home layout Single from a Retrofit response: a non-null successful body is emitted,
 * a 503 gives the "503" message, and other responses get CategoryListRepository's mapped error.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse

import io.reactivex.SingleEmitter

import retrofit2.Response

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers

class HomePageLayoutResponseHandler(
        private val event: SingleEmitter<in HomePageLayoutResponse>,
        private val repository: CategoryListRepository) : (Response<HomePageLayoutResponse>) -> Unit {
    override fun invoke(response: Response<HomePageLayoutResponse>) {
        when {
            // A success with a null body falls to the last branch, so errorFromResponse gets a 2xx
            // code and a null error body.
            response.isSuccessful && response.body() != null -> {
                InlineHelpers.emitResponseBody(response, event)
            }
            response.code() == 503 -> {
                InlineHelpers.emitErrorMessage("503", event)
            }
            else -> {
                event.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
            }
        }
    }

}
