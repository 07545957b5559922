/*
 * Fails the checkout SingleEmitter with a new Throwable that holds only a message, so the original
 * exception type and stack trace are dropped.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.checkoutResponse.CheckoutResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class CheckoutOrdersErrorHandler(
  private val emitter: SingleEmitter<in CheckoutResponse?>
):Function1<Throwable, Unit> {
  override fun invoke(item: Throwable): Unit {
    val error = item
    // An UndeliverableException passes on its cause's message, which is null if it has no cause.
    when (error) {
      is UndeliverableException -> emitter.onError(Throwable(error.cause?.localizedMessage))
      else -> {
        emitter.onError(Throwable(error.localizedMessage))
      }
    }
    return Unit
  }

}
