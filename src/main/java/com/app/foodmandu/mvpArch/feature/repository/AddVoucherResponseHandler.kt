/*
 * Maps the HTTP answer of the add-voucher call onto the Single's emitter.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * Emits the body of a successful add-voucher answer; 503 as "503", anything else as the error
 * the body describes.
 */
internal class AddVoucherResponseHandler(
    private val event: SingleEmitter<in GeneralSuccessResponse>,
    private val repository: VoucherVaultRepository
) : (Response<GeneralSuccessResponse>) -> Unit {
    override fun invoke(response: Response<GeneralSuccessResponse>) {
        // The cases are tried in order, so a 2xx answer is emitted from its body, and only a
        // failed answer can reach the 503 or body-parsing branches.
        when {
            response.isSuccessful -> InlineHelpers.emitResponseBody(response, event)
            // 503 is caught before the general branch, so the caller gets the bare text "503" and
            // the error body is not read.
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> event.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
        }
    }
}
