/*
 * Sends a cart item change for the given cart once the view is attached. It delivers the result on
 * the main thread and keeps the subscription in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class ChangeCartItemAction(
    private val showLoading: Boolean,
    private val tmpPresenter: StoreDetailRevampPresenter,
    private val cart: FoodCart,
    private val cartItemId: Int?
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        val sml = view as StoreDetailRevampView
        // The loading indicator is hidden only when showLoading is true. The same flag and the
        // view are also passed to the source step.
        if (showLoading) {
            sml.hideLoading()
        }
        tmpPresenter.createSingle().flatMap(
            RxFunctionAdapter(ChangeCartItemSource(showLoading, sml, tmpPresenter, cart), 0)
        ).observeOnMain()?.subscribe(
            // The view gets this action's cart and cartItemId back with the response.
            RxFunctionAdapter(ChangeCartItemSuccess(sml, cartItemId, cart), 1),
            // Failures are dropped; the view gets no change callback.
            RxFunctionAdapter(ChangeCartItemError, 2)
        )?.let {

            tmpPresenter.disposables?.add(it)
        }
    }
}
