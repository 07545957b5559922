/*
 * Runs one of three cart requests chosen by kind: 0 marks a food item as favourite, 1 changes a
 * cart item, and any other kind loads cart details. Each branch hides the loading indicator first.
 * It then flat-maps the presenter's createSingle into the matching source and switches to the main
 * thread. Success and error handlers are subscribed through RxFunctionAdapter. Each subscription
 * is kept in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class CartPresenterAction(private val presenter: CartFragmentPresenter, private val payload: Any?, private val kind: Int) : MvpBasePresenter.ViewAction<CartFragmentView> {

    override fun run(view: CartFragmentView) {
        when(kind){
            // payload must be a FavouriteItem here, or the cast throws.
            0 -> {   val foodCart = payload as FavouriteItem
                view.hideLoading()

                presenter.createSingle()
                        .flatMap(RxFunctionAdapter(MakeFoodFavouriteSource(presenter, foodCart), 17))
                        .observeOnMain()
                        ?.run {
                            // This block runs only if observeOnMain returns non-null; otherwise
                            // nothing is subscribed, so the lazy Single never sends the request.
                            val disposable = subscribe(RxFunctionAdapter(MakeFoodFavouriteSuccess(view), 18), RxFunctionAdapter(MakeFoodFavouriteError(view), 19))
                            presenter.disposables?.add(disposable)
                        }
            }
            1 -> {

                val foodCart = payload as FoodCart
                view.hideLoading()

                presenter.createSingle()
                        .flatMap(RxFunctionAdapter(ChangeCartItemSource(presenter, foodCart), 20))
                        .observeOnMain()
                        ?.run {
                            // The success handler also receives the FoodCart that was changed,
                            // while the error handler gets only the view.
                            val disposable = subscribe(RxFunctionAdapter(ChangeCartItemSuccess(view, foodCart), 0), RxFunctionAdapter(ChangeCartItemError(view), 1))
                            presenter.disposables?.add(disposable)
                        }
            }
            else -> {
                view.hideLoading()
                // Here payload is cast to Int?, so null is allowed, but any non-Int payload
                // throws.
                presenter.createSingle()
                        .flatMap(RxFunctionAdapter(GetCartDetailSource(presenter, payload as Int?), 11))
                        .observeOnMain()
                        ?.run {
                            val disposable = subscribe(RxFunctionAdapter(GetCartDetailSuccess(view), 12),
                                    RxFunctionAdapter(GetCartDetailError(view), 13))
                            presenter.disposables?.add(disposable)
                        }
            }

        }

    }
}
