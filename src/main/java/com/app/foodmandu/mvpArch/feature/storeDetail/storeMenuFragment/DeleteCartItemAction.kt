package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class DeleteCartItemAction(
    private val presenter: StoreMenuPresenter,
    private val productId:Int?,
    private val cartId:Int?,
    private val variantId:Int?,
    private val position:Int?
) : MvpBasePresenter.ViewAction<StoreMenuView> {


    override fun run(view: StoreMenuView) {
        // Position is not sent; it only reaches the success callback. Unlike StoreProductAction,
        // this runs without a connectivity check.
        presenter.createSingle()
            .flatMap(presenter.deleteCartItemFunction("DELETE",productId ,cartId,variantId))
            .observeOnMain()
            ?.subscribe(
                view.deleteCartItemSuccess(position),
                view.deleteCartItemError()
            )?.let { presenter.disposables?.add(it) }
    }
}
