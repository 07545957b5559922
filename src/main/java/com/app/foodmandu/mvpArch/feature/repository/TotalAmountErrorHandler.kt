/*
 * Fails the cart totals SingleEmitter in one of two ways. An UndeliverableException yields its
 * cause's message, while every other error is replaced by a fixed retry message sent through
 * InlineHelpers.emitErrorMessage.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class TotalAmountErrorHandler(
  private val emitter: SingleEmitter<in GetCartTotalsResponse?>
):Function1<Throwable, Unit> {

  override fun invoke(item: Throwable): Unit {
    val error = item
    when (error) {
      is UndeliverableException -> emitter.onError(Throwable(error.cause?.localizedMessage))
      else -> InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", emitter)
    }
    return Unit
  }

}
