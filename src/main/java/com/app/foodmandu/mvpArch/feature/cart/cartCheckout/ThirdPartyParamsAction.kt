/*
 * Fetches third-party gateway parameters for a cart: flat-maps presenter.createSingle() into a
 * request built from cartId, addressId and userDetail. The result then goes to a handler that
 * works through the presenter and context. The observer is kept in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Context
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.CartUserDetail
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

/**
 * voucherCode and orderType never reach the request; they are only forwarded to the success
 * handler.
 */
class ThirdPartyParamsAction(
    val presenter: CartCheckoutPresenter,
    val cartId: String?,
    val addressId: Int?,
    val userDetail: CartUserDetail?,
    val context: Context,
    val voucherCode: String?,
    val orderType: OrderType?
) : MvpBasePresenter.ViewAction<CartCheckoutView> {

    /**
     * No progress is shown before this request, unlike the address, voucher and total-amount
     * actions.
     */
    override fun run(view: CartCheckoutView) {
        val create = presenter.createSingle()
        val single = SingleFlatMap(create, Function(
            ThirdPartyGatewayTokenMapper(
                presenter, 
                cartId, 
                addressId, 
                userDetail))).observeOnMain()
        // A null from observeOnMain skips subscribing, so neither handler runs.
        if (single != null) {
            // Success goes to ThirdPartyGatewayResponseHandler, which gets the presenter and context
            // rather than the view. addressId and userDetail match the values sent in the request.
            // Only the error handler receives the view.
            val observer = ConsumerSingleObserver(
                Consumer(ThirdPartyGatewayResponseHandler(
                    presenter, 
                    context, 
                    addressId, 
                    voucherCode, 
                    orderType, 
                    userDetail)), 
                Consumer(ThirdPartyGatewayErrorConsumer(view, context)))
            single.subscribe(observer)
            presenter.disposables?.add(observer)
        }
    }
}
