/*
 * Sends each NabilPay request failure to the emitter's onError as a bare Throwable holding only
 * the message, so the original exception type does not reach subscribers.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.response.payments.nabilPay.NabilPayResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class NabilPayErrorHandler(
  private val emitter: SingleEmitter<in NabilPayResponse?>
):Function1<Throwable, Unit> {
  override fun invoke(item: Throwable): Unit {
    val error = item
    when (error) {
      is UndeliverableException -> emitter.onError(Throwable(error.cause?.localizedMessage))
      else -> {
        emitter.onError(Throwable(error.localizedMessage))
      }
    }
    return Unit
  }

}
