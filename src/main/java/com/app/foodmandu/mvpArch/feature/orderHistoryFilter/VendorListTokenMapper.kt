/*
 * Turns the String token emitted upstream into a Single that runs the vendor list request through
 * ApiCallOnSubscribe, using the presenter's repository and disposables.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

import com.app.foodmandu.model.response.orderHistoryFilter.OrderFilterList
import com.app.foodmandu.mvpArch.feature.repository.ApiCallOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class VendorListTokenMapper(
    private val presenter: OrderHistoryFilterPresenter
) : (String) -> SingleSource<out List<OrderFilterList>> {
    override fun invoke(token: String): SingleSource<out List<OrderFilterList>> {
        return SingleCreate(ApiCallOnSubscribe(presenter.interactor.repository, token, presenter.disposables, 3))
    }
}
