/*
 * Asks for the cart's total amount: shows progress and flat-maps presenter.createSingle() into a
 * total-amount request. The response goes with the currency to the success handler, or the error
 * goes to the error handler, and the observer is tracked in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class TotalAmountAction(
    val presenter: CartCheckoutPresenter,
    val amount: Float,
    val cartId: String?,
    val currency: String?,
    val type: Int,
    val voucherCode: String?,
    val note: String?
) : MvpBasePresenter.ViewAction<CartCheckoutView> {

    override fun run(view: CartCheckoutView) {
        view.showProgress()
        val create = presenter.createSingle()
        // Besides the caller's values, the mapper gets fixed arguments: 0.0f as its second amount
        // and two fixed strings, followed by type, voucherCode and note in that order.
        val single = SingleFlatMap(create, Function(TotalAmountTokenMapper(
            presenter,
            amount,
            0.0f,
            cartId,
            currency,
            "",
            "confirm",
            type,
            voucherCode,
            note))).observeOnMain()
        if (single != null) {
            val observer = ConsumerSingleObserver(
                Consumer(TotalAmountResponseHandler(view, currency)),
                Consumer(TotalAmountErrorHandler(view)))
            single.subscribe(observer)
            presenter.disposables?.add(observer)
        }
    }
}
