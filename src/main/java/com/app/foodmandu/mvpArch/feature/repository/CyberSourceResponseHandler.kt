/*
 * Turns a CyberSource Retrofit response into one outcome on the SingleEmitter: a successful body
 * goes through InlineHelpers.emitResponseBody, a 503 becomes the message "503", and anything else
 * becomes an errorFromResponse failure.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.cyberSource.CyberSourceMain
import io.reactivex.SingleEmitter
import retrofit2.Response

class CyberSourceResponseHandler(
  private val emitter: SingleEmitter<in CyberSourceMain?>,
  private val repository: CartConfirmRepository
):Function1<Response<CyberSourceMain?>, Unit> {
  override fun invoke(item: Response<CyberSourceMain?>): Unit {
    val response = item
    val responseObject = response.body()
    // Success needs both a 2xx code and a body. A 204 with no body fails this test and, not being
    // 503, goes to errorFromResponse with 204.
    if (response.isSuccessful && responseObject != null) {
      InlineHelpers.emitResponseBody(response, emitter)
    } else if (response.code() == 503) {
      InlineHelpers.emitErrorMessage("503", emitter)
    } else {
      // The status code and raw error body text, null if absent, are handed to
      // errorFromResponse to build the failure.
      emitter.onError((repository.errorFromResponse(
                response.code(),
                response.errorBody()?.string()
            )))
    }

    return Unit
  }

}
