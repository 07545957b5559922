/*
 * Reports a failed third-party gateway parameters request to the SingleEmitter with a new
 * Throwable built from the message only.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.response.payments.thirdPartyGateway.ThirdPartyGatewayResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class ThirdPartyGatewayParamsErrorHandler(
  private val emitter: SingleEmitter<in ThirdPartyGatewayResponse?>
):Function1<Throwable, Unit> {
  override fun invoke(item: Throwable): Unit {
    val error = item
    // An UndeliverableException is unwrapped to its cause's message, which is null if there is no
    // cause.
    when (error) {
      is UndeliverableException -> emitter.onError(Throwable(error.cause?.localizedMessage))
      else -> {
        emitter.onError(Throwable(error.localizedMessage))
      }
    }
    return Unit
  }

}
