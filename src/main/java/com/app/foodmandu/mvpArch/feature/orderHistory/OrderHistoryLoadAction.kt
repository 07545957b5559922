/*
 * Fetches one page of order history for the attached view. The presenter's createSingle value is
 * passed, with the paging, vendor, bookmark and date filters, into ApiFetchOnSubscribe, and the
 * result is delivered on the main thread. On success the view gets response.orderResult, and on
 * failure it gets the error message; both paths hide progress first.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.mvpArch.feature.repository.ApiFetchOnSubscribe
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.app.foodmandu.model.response.orderHistory.OrderHistoryResponse
import io.reactivex.Single

class OrderHistoryLoadAction(
    private val presenter: OrderHistoryPresenter,
    private val pageNumber: Int?,
    private val vendorId: String?,
    private val bookmark: Int?,
    private val dateFrom: String?,
    private val dateTo: String?,
    private val orderStatus: OrderStatus
) : MvpBasePresenter.ViewAction<OrderHistoryView> {

    override fun run(view: OrderHistoryView) {
        // The page size is always 20 per request, whatever the caller passes.
        val pageSize: Int? = 20
        presenter.createSingle()
            .flatMap { token ->
                Single.create<OrderHistoryResponse>(
                    ApiFetchOnSubscribe(
                        presenter.interactor.repository,
                        token, pageNumber, vendorId, dateFrom, dateTo, pageSize,
                        bookmark, presenter.disposables
                    )
                )
            }
            .observeOnMain()
            ?.subscribe({ response ->
                view.hideProgress()
                // orderStatus is never sent to ApiFetchOnSubscribe; it is only carried through so
                // the view knows which status the list belongs to.
                view.showOrderHistory(response.orderResult, orderStatus)
            }) { error ->
                view.hideProgress()
                view.showHistoryError(error.message)
            }
            ?.let { presenter.disposables?.add(it) }
    }
}
