/*
 * Sends the delete-cart request for a restaurant and cart id. The presenter's single is
 * flat-mapped into DeleteCartSource and observed on the main thread. The outcome goes to
 * DeleteCartSuccess or DeleteCartError along with the view.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class DeleteCartAction(private val presenter: CartFragmentPresenter, private val restaurantId: Int?,
                       private val shoppingCartId: String?): MvpBasePresenter.ViewAction<CartFragmentView> {


    override fun run(view: CartFragmentView) {

        presenter.createSingle()
                .flatMap(RxFunctionAdapter(DeleteCartSource(presenter, restaurantId, shoppingCartId), 14))
                .observeOnMain()
                ?.run {
                    val disposable = subscribe(RxFunctionAdapter(DeleteCartSuccess(view), 15), RxFunctionAdapter(DeleteCartError(view), 16))
                    presenter.disposables?.add(disposable)
                }
    }
}
