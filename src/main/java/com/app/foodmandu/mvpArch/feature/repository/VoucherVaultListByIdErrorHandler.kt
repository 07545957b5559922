/*
 * Fails the voucher list SingleEmitter with a new Throwable holding the error's localized message.
 * The when has only an else branch, so every error takes it.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import io.reactivex.SingleEmitter

class VoucherVaultListByIdErrorHandler(
  private val emitter: SingleEmitter<in List<VoucherListResponse?>>
):Function1<Throwable, Unit> {
  override fun invoke(item: Throwable): Unit {
    val error = item
    when (error) {
      else -> {
        emitter.onError(Throwable(error.localizedMessage))
      }
    }
    return Unit
  }

}
