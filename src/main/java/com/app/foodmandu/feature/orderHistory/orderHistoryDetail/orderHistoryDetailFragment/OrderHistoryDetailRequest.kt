/*
 * Maps a token to a Single for the order's detail response. The Single is built from an
 * ApiCallOnSubscribe over the order repository with the token, the order id and the presenter's
 * disposables.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.feature.shared.repository.ApiCallOnSubscribe
import com.app.foodmandu.model.response.OrderHistoryDetailResponse
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class OrderHistoryDetailRequest(
    private val presenter: OrderHistoryDetailPresenter,
    private val orderId: String
) : (String) -> SingleSource<out OrderHistoryDetailResponse> {
    /**
     * A new Single with its own subscriber is built on each call.
     */
    override fun invoke(token: String): SingleSource<out OrderHistoryDetailResponse> {
        // The last argument selects the repository request the subscriber runs.
        return SingleCreate<OrderHistoryDetailResponse>(
            ApiCallOnSubscribe(
                presenter.interactor.orderRepository, token, orderId,
                presenter.disposables, 3
            )
        )
    }
}
