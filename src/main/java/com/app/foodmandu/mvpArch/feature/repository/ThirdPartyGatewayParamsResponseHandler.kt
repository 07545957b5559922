package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

class ThirdPartyGatewayParamsResponseHandler(
  private val emitter: SingleEmitter<in ThirdPartyGatewayResponse?>,
  private val repository: CartConfirmRepository
):Function1<Response<ThirdPartyGatewayResponse?>, Unit> {
  override fun invoke(item: Response<ThirdPartyGatewayResponse?>): Unit {
    val response = item
    val responseObject = response.body()
    // Both a 2xx status and a non-null body are needed for success. A bodiless 2xx goes to
    // errorFromResponse with that code.
    if (response.isSuccessful && responseObject != null) {
      InlineHelpers.emitResponseBody(response, emitter)
    } else if (response.code() == 503) {
      // A 503 ignores the error body and emits only the text "503".
      InlineHelpers.emitErrorMessage("503", emitter)
    } else {
      emitter.onError((repository.errorFromResponse(
                response.code(),
                response.errorBody()?.string()
            )))
    }

    return Unit
  }

}
