/*
 * Maps a token to the Single that posts a reorder. It is built from an ApiCallOnSubscribe over the
 * order repository with the token, the reorder data and the presenter's disposables.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.feature.shared.repository.ApiCallOnSubscribe
import com.app.foodmandu.model.response.reOrder.ReorderResponse
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class ReorderRequest(
    private val presenter: OrderHistoryDetailPresenter,
    private val reOrderDataClass: ReOrderDataClass
) : (String) -> SingleSource<out ReorderResponse> {
    /**
     * A new Single is built on each call, and the reorder data is fixed when the presenter creates
     * the mapper.
     */
    override fun invoke(token: String): SingleSource<out ReorderResponse> {
        // The last argument selects the repository request the subscriber runs.
        return SingleCreate<ReorderResponse>(
            ApiCallOnSubscribe(
                presenter.interactor.orderRepository, token, reOrderDataClass,
                presenter.disposables, 4
            )
        )
    }
}
