/*
 * Maps the Esewa config Retrofit response onto its SingleEmitter: the body on success, the message
 * "503" for a 503, and otherwise an error built by the repository's errorFromResponse.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.esewa.EsewaConfigResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

class EsewaResponseHandler(
  private val emitter: SingleEmitter<in EsewaConfigResponse?>,
  private val repository: CartConfirmRepository
):Function1<Response<EsewaConfigResponse?>, Unit> {
  override fun invoke(item: Response<EsewaConfigResponse?>): Unit {
    val response = item
    val responseObject = response.body()
    // A null body on a 2xx is not treated as success. It ends in errorFromResponse with that
    // 2xx code.
    if (response.isSuccessful && responseObject != null) {
      InlineHelpers.emitResponseBody(response, emitter)
    } else if (response.code() == 503) {
      InlineHelpers.emitErrorMessage("503", emitter)
    } else {
      // For example, a 400 reaches here with 400 and its error body text, or with null when there
      // is no error body.
      emitter.onError((repository.errorFromResponse(
                response.code(),
                response.errorBody()?.string()
            )))
    }

    return Unit
  }

}
