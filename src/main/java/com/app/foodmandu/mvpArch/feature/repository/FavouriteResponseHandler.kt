/*
 * Settles a Single of CategoryResult lists from a Retrofit reply: the body on a 2xx that has one,
 * a fixed "503" error, or a repository-built error.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.CategoryResult
import com.app.foodmandu.model.HomeSubCategoryDTO
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * FavouriteResponseHandler handles:
 * on success
 * on Error
 * errors
 */
internal class FavouriteResponseHandler(
    private val event: SingleEmitter<in List<CategoryResult>>,
    private val repository: FavouriteRepository
) :
    (Response<List<CategoryResult>>) -> Unit {
    override fun invoke(response: Response<List<CategoryResult>>) {
        val responseBody = response.body()
        val homeSubCategoryDTO = HomeSubCategoryDTO()

        when {
            // The !! holds because body() was just checked non-null; an empty 2xx falls through to
            // errorFromResponse(code, null).
            response.isSuccessful && response.body() != null -> event.onSuccess(responseBody!!)
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> {
                // errorBody().string() consumes the stream, so it is read only once.
                event.onError(
                    repository.errorFromResponse(
                        response.code(),
                        response.errorBody()?.string()
                    )
                )
            }
        }
    }
}
