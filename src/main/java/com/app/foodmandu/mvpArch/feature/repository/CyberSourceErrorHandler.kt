/*
 * Passes a CyberSource request's failure to its SingleEmitter as a plain Throwable made from the
 * message.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.cyberSource.CyberSourceMain
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class CyberSourceErrorHandler(
  private val emitter: SingleEmitter<in CyberSourceMain?>
):Function1<Throwable, Unit> {
  override fun invoke(item: Throwable): Unit {
    val error = item
    // For an UndeliverableException the cause's message is used, and a missing cause gives a null
    // message.
    when (error) {
      is UndeliverableException -> emitter.onError(Throwable(error.cause?.localizedMessage))
      else -> {
        emitter.onError(Throwable(error.localizedMessage))
      }
    }
    return Unit
  }

}
