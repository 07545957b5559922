package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.ar.ARPreResult
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class PreResultArGameResponseHandler(
    private val emitter: SingleEmitter<ARPreResult>,
    private val repository: StoreRepository
) : Function1<Response<ARPreResult>, Unit> {
    override fun invoke(response: Response<ARPreResult>) {
        return when {
            // Emits the body only when the status is 2xx and the body is non-null.
            response.isSuccessful && response.body() != null -> {
                InlineHelpers.emitResponseBody(response, emitter)
            }
            // A 503 fails with the bare message "503". Other failures go through errorFromResponse
            // with the code and error text.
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
