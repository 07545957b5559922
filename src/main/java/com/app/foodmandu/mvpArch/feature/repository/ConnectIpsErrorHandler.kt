/*
 * Ends a ConnectIps request's Single in error by rebuilding each Throwable from its message alone.
 * For an UndeliverableException, the message comes from its cause.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.connectips.ConnectIpsMain
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class ConnectIpsErrorHandler(
  private val emitter: SingleEmitter<in ConnectIpsMain?>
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
