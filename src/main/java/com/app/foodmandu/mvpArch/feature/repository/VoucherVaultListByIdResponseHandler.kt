/*
 * Settles the voucher list Single from a Retrofit response: a 2xx with a list emits that list
 * through onSuccess, a 503 emits the text "503", and other codes fail through errorFromResponse,
 * called on any BaseRepository rather than on CartConfirmRepository.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

class VoucherVaultListByIdResponseHandler(
  private val emitter: SingleEmitter<in List<VoucherListResponse?>>,
  private val repository: BaseRepository
):Function1<Response<List<VoucherListResponse?>?>, Unit> {
  override fun invoke(item: Response<List<VoucherListResponse?>?>): Unit {
    val response = item
    val responseObject = response.body()
    // A 2xx with a null body fails this test. It ends in errorFromResponse carrying the 2xx
    // code.
    if (response.isSuccessful && response.body() != null) {
      // Null elements inside the list are not filtered out and reach the subscriber as received.
      emitter.onSuccess(responseObject ?: emptyList())
    } else if (response.code() == 503) {
      InlineHelpers.emitErrorMessage("503", emitter)
    } else {
      emitter.onError((repository.errorFromResponse(
                response.code(),
                response.errorBody()?.string()
            )))
    }

    return Unit
  }

}
