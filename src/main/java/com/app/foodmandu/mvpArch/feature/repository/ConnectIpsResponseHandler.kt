package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.connectips.ConnectIpsMain
import io.reactivex.SingleEmitter
import retrofit2.Response

class ConnectIpsResponseHandler(
  private val emitter: SingleEmitter<in ConnectIpsMain?>,
  private val repository: CartConfirmRepository
):Function1<Response<ConnectIpsMain?>, Unit> {
  override fun invoke(item: Response<ConnectIpsMain?>): Unit {
    val response = item
    val responseObject = response.body()
    // A 2xx with a null body fails this test. Since it is not 503, it reaches errorFromResponse
    // carrying its 2xx code.
    if (response.isSuccessful && responseObject != null) {
      InlineHelpers.emitResponseBody(response, emitter)
    } else if (response.code() == 503) {
      InlineHelpers.emitErrorMessage("503", emitter)
    } else {
      // errorBody() is read once as a string here; a missing error body passes null.
      emitter.onError((repository.errorFromResponse(
                response.code(),
                response.errorBody()?.string()
            )))
    }

    return Unit
  }

}
