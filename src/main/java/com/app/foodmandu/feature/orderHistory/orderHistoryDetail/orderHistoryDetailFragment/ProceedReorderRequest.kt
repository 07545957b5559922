/*
 * Maps a token to the Single for the proceed-reorder step. It logs the vendor id and builds an
 * ApiCallOnSubscribe over the vendor repository with the presenter's disposables.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.util.Log
import com.app.foodmandu.feature.shared.repository.ApiCallOnSubscribe
import com.app.foodmandu.model.response.EmptyMessageResponse
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class ProceedReorderRequest(
    private val vendorId: String,
    private val presenter: OrderHistoryDetailPresenter
) : (String) -> SingleSource<out EmptyMessageResponse> {
    /**
     * The vendor id comes before the token in the arguments, which is the reverse of the order
     * repository requests.
     */
    override fun invoke(token: String): SingleSource<out EmptyMessageResponse> {

        Log.d("vendorCheck", vendorId)
        // The last argument selects the repository request the subscriber runs.
        return SingleCreate<EmptyMessageResponse>(
            ApiCallOnSubscribe(
                presenter.interactor.vendorRepository,
                vendorId,
                token,
                presenter.disposables,
                6
            )
        )
    }
}
