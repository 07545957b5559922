/*
 * Resolves the NabilPay SingleEmitter from a Retrofit response: InlineHelpers.emitResponseBody for
 * a 2xx with a body, InlineHelpers.emitErrorMessage for a 503, and repository.errorFromResponse
 * for the rest.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.payments.nabilPay.NabilPayResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

class NabilPayResponseHandler(
  private val emitter: SingleEmitter<in NabilPayResponse?>,
  private val repository: CartConfirmRepository
): Function1<Response<NabilPayResponse?>, Unit> {
  override fun invoke(item: Response<NabilPayResponse?>): Unit {
    val response = item
    val responseObject = response.body()
    // A 2xx with a null body fails this check and, not being 503, reaches errorFromResponse
    // with its 2xx code.
    if (response.isSuccessful && responseObject != null) {
      InlineHelpers.emitResponseBody(response, emitter)
    } else if (response.code() == 503) {
      // The 503 test comes before the fallback, so a 503 never reaches errorFromResponse and its
      // error body is not read.
      InlineHelpers.emitErrorMessage("503", emitter)
    } else {
      // A 500 lands here as errorFromResponse with 500 and the error body text.
      emitter.onError((repository.errorFromResponse(
                response.code(),
                response.errorBody()?.string()
            )))
    }

    return Unit
  }

}
