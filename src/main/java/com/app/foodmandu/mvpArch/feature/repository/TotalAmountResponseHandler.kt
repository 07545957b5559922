package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

class TotalAmountResponseHandler(
  private val emitter: SingleEmitter<in GetCartTotalsResponse?>,
  private val repository: CartConfirmRepository
) : Function1<Response<GetCartTotalsResponse?>, Unit> {
  override fun invoke(item: Response<GetCartTotalsResponse?>): Unit {
    val response = item
    val responseObject = response.body()
    // Emits the body straight through onSuccess rather than emitResponseBody. A 2xx with a null
    // body instead reaches errorFromResponse with its 2xx code.
    if (response.isSuccessful && response.body() != null) {
      if (responseObject != null)
                                emitter.onSuccess(responseObject)
    } else if (response.code() == 503) {
      // A 503 sends the fixed text "503" rather than reading the error body.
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
