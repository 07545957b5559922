package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.payments.imePay.ImePayResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

class ImePayResponseHandler(
  private val emitter: SingleEmitter<in ImePayResponse?>,
  private val repository: CartConfirmRepository
):Function1<Response<ImePayResponse?>, Unit> {
  override fun invoke(item: Response<ImePayResponse?>): Unit {
    val response = item
    val responseObject = response.body()
    // Success requires a non-null body as well as a 2xx status. A bodiless 2xx ends in
    // errorFromResponse.
    if (response.isSuccessful && responseObject != null) {
      InlineHelpers.emitResponseBody(response, emitter)
    } else if (response.code() == 503) {
      InlineHelpers.emitErrorMessage("503", emitter)
    } else {
      // The code and error body text, or null, become the failure built by errorFromResponse.
      emitter.onError((repository.errorFromResponse(
          response.code(),
          response.errorBody()?.string()
      )))
    }

    return Unit
  }

}
