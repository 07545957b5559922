package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.fonePay.FonePayConfig
import io.reactivex.SingleEmitter
import retrofit2.Response

class FonePayResponseHandler(
  private val emitter: SingleEmitter<in FonePayConfig?>,
  private val repository: CartConfirmRepository
):Function1<Response<FonePayConfig?>, Unit> {
  override fun invoke(item: Response<FonePayConfig?>): Unit {
    val response = item
    val responseObject = response.body()
    // Requires a 2xx status and a non-null body. A 2xx without a body is sent to
    // errorFromResponse with its 2xx code.
    if (response.isSuccessful && responseObject != null) {
      InlineHelpers.emitResponseBody(response, emitter)
    } else if (response.code() == 503) {
      InlineHelpers.emitErrorMessage("503", emitter)
    } else {
      // The error body is consumed as a string here; null is passed when the response has none.
      emitter.onError((repository.errorFromResponse(
                response.code(),
                response.errorBody()?.string()
            )))
    }

    return Unit
  }

}
