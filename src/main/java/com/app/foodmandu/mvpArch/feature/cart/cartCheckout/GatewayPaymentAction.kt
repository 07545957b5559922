package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Context
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

/**
 * View action that requests payment-gateway parameters for one order and passes the outcome to
 * gateway-specific success and error handlers.
 */
class GatewayPaymentAction(
    val presenter: CartCheckoutPresenter,
    val orderId: Int?,
    val amount: Double?,
    val context: Context,
    val index: Int) : MvpBasePresenter.ViewAction<CartCheckoutView> {

    override fun run(view: CartCheckoutView) {
        // index selects the payment gateway whose params are requested
        when (this.index) {
            0 -> {
                // Every branch builds a fresh request single and flat-maps it into that gateway's
                // call. observeOnMain delivers both callbacks on the main thread.
                val create = presenter.createRequestSingle()
                val single = SingleFlatMap(create, Function(EsewaFlatMapper(
                    presenter,
                    orderId,
                    amount,
                    "ESEWA_SECRET_PLACEHOLDER"))).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(EsewaOnSuccess(view)),
                        Consumer(EsewaOnError(view, context)))
                    // Subscribe comes before add. If the composite is already disposed, add
                    // disposes the observer at once and the request is cancelled. If
                    // compositeDisposable is null, the observer is never tracked and runs until it
                    // completes.
                    single.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            1 -> {
                val create = presenter.createRequestSingle()
                val single = SingleFlatMap(create, Function(CyberSourceFlatMapper(
                    presenter,
                    orderId,
                    amount))).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(CyberSourceOnSuccess(view)),
                        Consumer(CyberSourceOnError(view, context)))
                    single.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            2 -> {
                val create = presenter.createRequestSingle()
                val single = SingleFlatMap(create, Function(ConnectIpsFlatMapper(
                    presenter,
                    orderId,
                    amount))).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(ConnectIpsOnSuccess(view)),
                        Consumer(ConnectIpsOnError(view, context)))
                    single.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            3 -> {
                val create = presenter.createRequestSingle()
                val single = SingleFlatMap(create, Function(NabilPayFlatMapper(
                    presenter,
                    orderId,
                    amount))).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(NabilPayOnSuccess(view)),
                        Consumer(NabilPayOnError(view, context)))
                    single.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            4 -> {
                val create = presenter.createRequestSingle()
                val single = SingleFlatMap(create, Function(FonePayFlatMapper(
                    presenter,
                    orderId,
                    amount))).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(FonePayOnSuccess(view)),
                        Consumer(FonePayOnError(view, context)))
                    single.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
            else -> {
                // Any index outside 0 to 4, including negative values, falls through to ImePay.
                val create = presenter.createRequestSingle()
                val single = SingleFlatMap(create, Function(ImePayFlatMapper(
                    presenter,
                    orderId,
                    amount))).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(ImePayOnSuccess(view)),
                        Consumer(ImePayOnError(view, context)))
                    single.subscribe(observer)
                    presenter.compositeDisposable?.add(observer)
                }
            }
        }
    }
}
