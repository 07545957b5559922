/*
 * Requests the order total for an amount, a vendor and an optional promo code through
 * GetTotalAmountSource. On the main thread, the result goes to GetTotalAmountSuccess with the
 * context, or the error goes to GetTotalAmountError.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.content.Context
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class GetTotalAmountAction(private val presenter: CartFragmentPresenter, private val amount: Float,
                           private val vendorId: String, private val promoCode: String?,
                           private val context: Context?) : MvpBasePresenter.ViewAction<CartFragmentView> {

    override fun run(view: CartFragmentView) {
        // A null promoCode is sent as an empty string; the remaining source arguments are fixed
        // zeros, empty strings and nulls.
        presenter.createSingle()
                .flatMap(RxFunctionAdapter(GetTotalAmountSource(presenter, amount, 0.0f, vendorId, "", "", promoCode.orEmpty(), 0, null, null), 5))
                .observeOnMain()
                ?.run {
                    val disposable = subscribe(RxFunctionAdapter(GetTotalAmountSuccess(false, null, context, view), 6), RxFunctionAdapter(GetTotalAmountError(view), 7))
                    presenter.disposables?.add(disposable)
                }
    }



}
