/*
 * Holds the ten order values given at construction so that, when invoked with a string, it can
 * submit the cart through the presenter's cartConfirmInteractor. submitCart receives that string
 * first, then the ten values in their declared order, then the presenter's disposables. Its single
 * carries the cart totals response.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse
import io.reactivex.SingleSource

internal class GetTotalAmountSource(
    private val presenter: CartFragmentPresenter,
    private val subTotal: Float,
    private val distance: Float,
    private val vendorId: String,
    private val coupon: String,
    private val reward: String, private val page: String, private val addressId: Int,
    private val deliveryDateTime: String?, private val paymentMethod: String?
) : (String) -> SingleSource<out GetCartTotalsResponse> {
    override fun invoke(p1: String): SingleSource<out GetCartTotalsResponse> {
        return presenter.cartConfirmInteractor.submitCart(
            p1,
            subTotal,
            distance,
            vendorId,
            coupon,
            reward,
            page,
            addressId,
            deliveryDateTime,
            paymentMethod,
            presenter.disposables
        )

    }
}
