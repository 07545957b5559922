/*
 * Exposes four order operations as Singles. Each method wraps one apiInterface call in
 * Single.create, so the network request starts again on every subscription. A response handler and
 * an error handler for that operation share the emitter. The response handlers get this repository
 * so that they can build errors from status codes and error bodies.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.OrderHistoryDetailResponse
import com.app.foodmandu.model.response.reOrder.ReorderResponse
import io.reactivex.Single

class OrderRepository : BaseRepository() {

    fun cancelRecurringOrder(param: CancelOrderRequest): Single<GeneralSuccessResponse> {
        // The handlers are created inside create so that each subscription binds them to its own
        // emitter.
        return Single.create<GeneralSuccessResponse> { event ->

            val onResponse = CancelRecurringOrderResponseHandler(event, this)
            val onError = CancelRecurringOrderErrorHandler(event)

            apiInterface.postCancelRecurringOrder(param).subscribe(onResponse, onError)
        }
    }

    fun postReorder(orderId: Int, body: Map<String, String?>): Single<ReorderResponse> {
        return Single.create<ReorderResponse> { event ->

            val onResponse = ReorderResponseHandler(event, this)
            val onError = ReorderErrorHandler(event)

            // The numeric order id is sent in string form, so 42 becomes "42", while body passes
            // through unchanged.
            apiInterface.getReorder(orderId.toString(), body).subscribe(onResponse, onError)
        }
    }

    fun getOrderHistoryDetailRequest(orderId: Int): Single<OrderHistoryDetailResponse> {
        return Single.create<OrderHistoryDetailResponse> { event ->

            val onResponse = OrderHistoryDetailResponseHandler(event, this)
            val onError = OrderHistoryDetailErrorHandler(event)

            apiInterface.getOrderHistoryDetail(orderId).subscribe(onResponse, onError)
        }
    }

    fun getOrderHistoryDetailRequestStatusTest(orderId: Int, request: String): Single<OrderHistoryDetailResponse> {
        return Single.create<OrderHistoryDetailResponse> { event ->

            val onResponse = OrderHistoryDetailStatusTestResponseHandler(event, this)
            val onError = OrderHistoryDetailStatusTestErrorHandler(event)

            // Unlike the plain detail request, this call forwards the caller's request string
            // along with the order id.
            apiInterface.getOrderHistoryDetailStatusTest(orderId, request).subscribe(onResponse, onError)
        }
    }
}
