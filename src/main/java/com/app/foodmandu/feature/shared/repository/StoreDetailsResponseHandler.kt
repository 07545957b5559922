/*
 * Generic over the body type T, so one handler serves any Retrofit response. A successful body is
 * emitted, a 503 becomes the error "503", and other outcomes become BaseRepository's error from
 * code and error text.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import retrofit2.Response

/**
 * Handles both store detail answers: the StoreDetailResponse of the store screen and the vendor
 * list of StoreRepository.
 */
internal class StoreDetailsResponseHandler<T>(
    private val emitter: io.reactivex.SingleEmitter<in T>,
    private val repository: BaseRepository,
) : ((Response<T>) -> Unit) {
    override operator fun invoke(response: Response<T>) {
        // A successful reply with a null body does not match here and reaches errorFromResponse
        // with the same code.
        if (response.isSuccessful && response.body() != null) {
            InlineHelpers.emitResponseBody(response, emitter)
        } else if (response.code() == 503) {
            InlineHelpers.emitErrorMessage("503", emitter)
        } else {
            emitter.onError(
                repository.errorFromResponse(
                response.code(),
                response.errorBody()?.string(),
            ))
        }
    }
}
