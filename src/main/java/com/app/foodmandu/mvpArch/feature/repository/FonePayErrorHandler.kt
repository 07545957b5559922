/*
 * Relays failures of the FonePay config call to the SingleEmitter as a new Throwable with just the
 * message. An UndeliverableException contributes its cause's message instead.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.fonePay.FonePayConfig
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class FonePayErrorHandler(
  private val emitter: SingleEmitter<in FonePayConfig?>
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
