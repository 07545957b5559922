/*
 * Fails the ImePay SingleEmitter with a new Throwable built from the error's message.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.response.payments.imePay.ImePayResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class ImePayErrorHandler(
  private val emitter: SingleEmitter<in ImePayResponse?>
):Function1<Throwable, Unit> {
  override fun invoke(item: Throwable): Unit {
    val error = item
    // UndeliverableException is checked first so that its wrapped cause supplies the text; every
    // other error uses its own message.
    when (error) {
      is UndeliverableException -> emitter.onError(Throwable(error.cause?.localizedMessage))
      else -> {
        emitter.onError(Throwable(error.localizedMessage))
      }
    }
    return Unit
  }

}
