/*
 * Runs one of two repository requests for a shopping cart dialog as a Mosby view action, and
 * reports the result on the view that run receives. The value from the presenter's createSingle is
 * flat-mapped into the repository call, together with the item and the presenter's disposables.
 * Success and error each map to view callbacks, and the subscription is added to
 * presenter.disposables so that it is held with the presenter's other subscriptions.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

// Kind 0 toggles a favourite item, any other kind updates a cart item.
class CartViewAction(val presenter: ShoppingCartDialogPresenter, val data:Any?, val kind:Int) : MvpBasePresenter.ViewAction<ShoppingCartDialogView> {
    /**
     * The lambdas capture mvpView, so they notify this same instance when the request finishes.
     */
    override fun run(mvpView: ShoppingCartDialogView) {
        when(kind){
            0->{
                // The cast throws ClassCastException if data does not match kind;
                // kind 0 needs a FavouriteItem.
                var viewAction=mvpView
                var favouriteItem=data as FavouriteItem
                viewAction?.hideLoading()

                presenter.createSingle().flatMap {
                    return@flatMap presenter.interactor.repository.makeFoodFavouriteUnFavourite(it,favouriteItem, presenter.disposables)
                }.observeOnMain()?.subscribe({
                    viewAction?.hideProgress()
                    viewAction?.makeFoodFavouriteUnFavouriteSuccess(it)
                }, {
                    viewAction?.hideProgress()
                    viewAction?.showFavouriteFailure()
                })?.let {
                    presenter.disposables?.add(it)

                }
            }
            else->{
                var viewAction=mvpView
                // Any kind other than 0 requires a FoodCart, or this cast throws.
                var newData=data as FoodCart
                viewAction?.hideLoading()
                presenter.createSingle().flatMap {
                    return@flatMap presenter.interactor.repository.changeCartItem(it,newData, presenter.disposables)
                }.observeOnMain()?.subscribe({
                    viewAction?.hideProgress()
                    viewAction?.showCartUpdated()
                }, {
                   // The message may be null, and showError accepts a nullable String.
                   viewAction?.showError(it.message)
                })?.let {
                    presenter.disposables?.add(it)
                }
            }
        }
    }
}
