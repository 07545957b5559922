/*
 * Resolves the vendor list reply on the emitter. A non-null list from a 2xx reply is emitted, a
 * 503 yields "503", and other replies become OrderHistoryFilterRepository errors.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.orderHistoryFilter.OrderFilterList
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class PreviouslyOrderVendorListResponseHandler(
    private val event: SingleEmitter<in List<OrderFilterList>>,
    private val repository: OrderHistoryFilterRepository
) :
    (Response<List<OrderFilterList>>) -> Unit {
    override fun invoke(response: Response<List<OrderFilterList>>) {
        // An empty list still counts as a body and succeeds. Only a null body in a 2xx reply falls
        // to errorFromResponse, with a null error body.
        if (response.isSuccessful && response.body() != null) {
            InlineHelpers.emitResponseBody(response, event)
        }
        else if (response.code() == 503)
            // A 503 bypasses error body parsing and sends only the status text.
            InlineHelpers.emitErrorMessage("503", event)
        else{
            event.onError(
                repository.errorFromResponse(response.code(), response.errorBody()?.string())
            )
        }
    }
}
