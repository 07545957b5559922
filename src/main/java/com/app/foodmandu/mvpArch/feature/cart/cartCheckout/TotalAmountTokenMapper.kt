/*
 * Turns a token into the cart-totals request by handing the order inputs stored in the
 * constructor, together with the presenter's disposables, to cartConfirmInteractor.submitCart. Its
 * single of GetCartTotalsResponse is returned as it is.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse

import io.reactivex.SingleSource

internal class TotalAmountTokenMapper(private val presenter: CartCheckoutPresenter,
                                      private val subTotal: Float,
                                      private val distance: Float,
                                      private val vendorId: String?,
                                      private val coupon: String?,
                                      private val reward: String,
                                      private val page: String,
                                      private val addressId: Int,
                                      private val deliveryDateTime: String?,
                                      private val paymentMethod: String?) : (String) -> SingleSource<out GetCartTotalsResponse> {
    override fun invoke(token: String): SingleSource<out GetCartTotalsResponse> {
        // A null vendorId is sent as an empty string through orEmpty. A null coupon,
        // deliveryDateTime or paymentMethod is passed on as null.
        return presenter.cartConfirmInteractor.submitCart(token, subTotal, distance, vendorId.orEmpty(), coupon, reward, page, addressId, deliveryDateTime, paymentMethod, presenter.disposables)
    }
}
