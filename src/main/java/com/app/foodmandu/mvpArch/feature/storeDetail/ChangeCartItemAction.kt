package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class ChangeCartItemAction(
    private val showLoading: Boolean,
    private val tmpPresenter: StoreDetailRevampPresenter,
    private val cart: FoodCart?,
    private val cartItemId: Int?
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        val sml = view as StoreDetailRevampView
        if (showLoading) {
            sml.hideLoading()
        }
        tmpPresenter.createSingle().flatMap {
            tmpPresenter.getChangeCartItem(
                it, cart, showLoading
            )
        }.observeOnMain()?.subscribe({
            // The view gets this action's cart and cartItemId together with the response code and
            // message.
            sml.onChangeCartUpdateItem(
                cart, cartItemId,it?.code, it?.message
            )
        }, {

            // Failures are only printed; onChangeCartUpdateItem is not called.
            it.printStackTrace()

        })?.let {

            tmpPresenter.disposables?.add(it)
        }
    }
}
