/*
 * Maps an access token to a single-result voucher list request. Vendor, delivery time, payment
 * method and show type are fixed at construction and may each be null. The request goes through
 * the confirm-cart interactor's repository rather than the checkout interactor.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.response.voucherListResponse.VoucherListResponse
import com.app.foodmandu.mvpArch.feature.repository.VoucherOrCartItemSubscriber

import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class VoucherVaultTokenMapper(
    private val presenter: CartCheckoutPresenter,
    private val vendorId: Int?,
    private val deliveryDateTime: String?,
    private val paymentMethodId: Int?,
    private val showType: String?
) : (String) -> SingleSource<out List<VoucherListResponse>> {

    override fun invoke(accessToken: String): SingleSource<out List<VoucherListResponse>> {
        // All filter values pass through unchanged, nulls included, along with the presenter's
        // disposables and the TYPE_VOUCHER_VAULT constant. SingleCreate defers the call until
        // subscription.
        return SingleCreate(
            VoucherOrCartItemSubscriber(
                presenter.cartConfirmInteractor.repository,
                accessToken,
                vendorId,
                deliveryDateTime,
                paymentMethodId,
                showType,
                presenter.disposables,
                VoucherOrCartItemSubscriber.TYPE_VOUCHER_VAULT
            )
        )
    }
}
