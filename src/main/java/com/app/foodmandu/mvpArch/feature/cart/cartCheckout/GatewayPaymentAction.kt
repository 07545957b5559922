/*
 * Requests the parameters for one payment gateway, picked by index, for an order id and amount.
 * All six branches have the same shape: flat-map presenter.createSingle() into that gateway's
 * request mapper, then subscribe a ConsumerSingleObserver whose success handler gets only the view
 * and whose error handler gets the view and context. The observer is then added to the presenter's
 * disposables. No branch shows progress before its request.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import android.content.Context
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

/**
 * orderId and amount are nullable and are passed unchanged to every gateway's mapper; context is
 * only given to the error handlers.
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
                val create = presenter.createSingle()
                // The eSewa mapper alone takes a fourth, fixed string argument besides presenter,
                // orderId and amount.
                val single = SingleFlatMap(create, Function(EsewaRequest(
                    presenter,
                    orderId,
                    amount,
                    "ESEWA_SECRET_PLACEHOLDER"))).observeOnMain()
                // If observeOnMain yields null, the branch ends without subscribing, so neither
                // handler for this gateway runs.
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(EsewaSuccess(view)),
                        Consumer(EsewaError(view, context)))
                    // Subscribing starts the request: the mapper runs once createSingle emits, and
                    // the result or error of its Single decides which consumer is called.
                    single.subscribe(observer)
                    // The observer is tracked after subscribing so the presenter can dispose the
                    // pending request; with null disposables it stays untracked.
                    presenter.disposables?.add(observer)
                }
            }
            1 -> {
                val create = presenter.createSingle()
                val single = SingleFlatMap(create, Function(CyberSourceRequest(
                    presenter,
                    orderId,
                    amount))).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(CyberSourceSuccess(view)),
                        Consumer(CyberSourceError(view, context)))
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            2 -> {
                val create = presenter.createSingle()
                val single = SingleFlatMap(create, Function(ConnectIpsRequest(
                    presenter,
                    orderId,
                    amount))).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(ConnectIpsSuccess(view)),
                        Consumer(ConnectIpsError(view, context)))
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            // The Nabil Pay branch takes the same three arguments as the other gateways; only the
            // mapper and consumer types differ.
            3 -> {
                val create = presenter.createSingle()
                val single = SingleFlatMap(create, Function(NabilPayTokenMapper(
                    presenter,
                    orderId,
                    amount))).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(NabilPayResponseConsumer(view)),
                        Consumer(NabilPayErrorConsumer(view, context)))
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            4 -> {
                val create = presenter.createSingle()
                val single = SingleFlatMap(create, Function(FonePayRequest(
                    presenter,
                    orderId,
                    amount))).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(FonePaySuccess(view)),
                        Consumer(FonePayError(view, context)))
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            else -> {
                val create = presenter.createSingle()
                val single = SingleFlatMap(create, Function(ImePayTokenMapper(
                    presenter,
                    orderId,
                    amount))).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(ImePayResponseConsumer(view)),
                        Consumer(ImePayErrorConsumer(view, context)))
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
        }
    }
}
