/*
 * Sends a change for one cart item. createSingle() is flatMapped into ChangeCartItemSource, and
 * the result goes to ChangeCartItemSuccess or ChangeCartItemError, both bound to the view.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.mvpArch.feature.storeDetail.RxFunctionAdapter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class ChangeCartItemAction(
    private val presenter: StoreMenuPresenter,
    private val cartItem: FoodCart,
    private val quantity:Int?
    ) :
    MvpBasePresenter.ViewAction<StoreMenuView> {


    override fun run(view: StoreMenuView) {



        // Only the success handler gets quantity. If observeOnMain yields null nothing subscribes,
        // and if disposables is null the subscription goes untracked.
        presenter.createSingle()
            .flatMap(RxFunctionAdapter(ChangeCartItemSource(presenter, cartItem), 0))
            .observeOnMain()
            ?.subscribe(
                RxFunctionAdapter(ChangeCartItemSuccess(view, quantity), 1),
                RxFunctionAdapter(ChangeCartItemError(view), 2)
            )?.let { presenter.disposables?.add(it) }
    }
}
