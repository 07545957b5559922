/*
 * Deletes one cart item. It first hides loading, then sends a DeleteCartItemSource request with
 * the fixed string "DELETE" and the restaurant, cart item and product ids. The result reaches
 * DeleteCartItemSuccess or DeleteCartItemError on the main thread.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class DeleteCartItemAction(private val presenter: CartFragmentPresenter, private val restaurantId: Int?,
                           private val cartItemId: Int?, private val productId: Int?,
                           private val shoppingCartId: Int?) : MvpBasePresenter.ViewAction<CartFragmentView> {

    override fun run(view: CartFragmentView) {
        view.hideLoading()
        presenter.createSingle()
                .flatMap(RxFunctionAdapter(DeleteCartItemSource(presenter, "DELETE", restaurantId, cartItemId, productId), 2))
                .observeOnMain()
                ?.run {
                    // shoppingCartId is not part of the request; it only reaches the success
                    // handler.
                    val disposable = subscribe(RxFunctionAdapter(DeleteCartItemSuccess(view, shoppingCartId), 3),
                            RxFunctionAdapter(DeleteCartItemError(view), 4))
                    presenter.disposables?.add(disposable)
                }
    }


}
