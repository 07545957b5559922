/*
 * Settles the checkout Single from a Retrofit response by status code. For example, a 404 reaches
 * repository.errorFromResponse with 404 and the error body text, while a 2xx or a 503 goes to
 * InlineHelpers.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.checkoutResponse.CheckoutResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

class CheckoutOrdersResponseHandler(
  private val emitter: SingleEmitter<in CheckoutResponse?>,
  private val repository: CartConfirmRepository
):Function1<Response<CheckoutResponse?>, Unit> {
  override fun invoke(item: Response<CheckoutResponse?>): Unit {
    val response = item
    val responseObject = response.body()
    // Any 2xx status goes to emitResponseBody whatever the body holds; 503 sends the text "503";
    // every other code goes to errorFromResponse.
    if (response.isSuccessful)
      // There is no null-body check here, so a 2xx without a body also goes to emitResponseBody.
      InlineHelpers.emitResponseBody(response, emitter)

    else if (response.code() == 503)
      // The error body of a 503 is never read; only the fixed text goes out.
      InlineHelpers.emitErrorMessage("503", emitter)
    else
      emitter.onError(repository.errorFromResponse(
                response.code(),
                response.errorBody()?.string()
            ))

    return Unit
  }

}
