/*
 * Converts any error from the Esewa config request into onError on the emitter. Only the localized
 * message survives, and it is taken from the cause when the error is an UndeliverableException.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.esewa.EsewaConfigResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class EsewaErrorHandler(
  private val emitter: SingleEmitter<in EsewaConfigResponse?>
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
