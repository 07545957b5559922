/*
 * Runs one of four requests for the store favourite view, chosen by selector: 0 toggles a
 * favourite item, 1 loads cart details for an Int, 2 shows loading and then loads favourite data
 * for a String, and any other value changes a cart item. Each branch builds a Single from the
 * presenter, flat-maps it through the matching function and observes it on the main thread. The
 * result goes to success and error handlers bound to the view, and the subscription is kept in the
 * presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class StoreMenuFavouriteViewAction(
    val presenter: StoreMenuFavouritePresenter,
    val payload: Any?,
    val selector: Int
) : MvpBasePresenter.ViewAction<MvpView> {

    override fun run(view: MvpView) {
        val favouriteView = view as StoreMenuFavouriteView
        when (selector) {
            0 -> {
                // The payload must be a FavouriteItem. If it is null, item!! throws before any
                // request starts.
                val item = payload as FavouriteItem?
                presenter.createSingle()
                    .flatMap(FavouriteToggleFunction(presenter, item!!))
                    .observeOnMain()
                    ?.subscribe(
                        FavouriteToggleSuccess(favouriteView),
                        FavouriteToggleError(favouriteView)
                    )
                    ?.also { presenter.disposables?.add(it) }
            }

            1 -> {
                // Because of the cast to Int?, a null payload reaches CartDetailFunction
                // unchanged, while a non-Int payload throws ClassCastException.
                presenter.createSingle()
                    .flatMap(CartDetailFunction(presenter, payload as Int?))
                    .observeOnMain()
                    ?.subscribe(
                        CartDetailSuccess(favouriteView),
                        CartDetailError(favouriteView)
                    )
                    ?.also { presenter.disposables?.add(it) }
            }

            2 -> {
                //load data
                favouriteView.showLoading()
                presenter.createSingle()
                    .flatMap(FavouriteDataFunction(presenter, payload as String?))
                    .observeOnMain()
                    ?.subscribe(
                        FavouriteDataSuccess(favouriteView),
                        FavouriteDataError(favouriteView)
                    )
                    ?.also { presenter.disposables?.add(it) }
            }

            else -> {
                // The same cart goes to both ChangeCartItemFunction and ChangeCartItemSuccess, so
                // the success handler sees the cart that was sent.
                val cart = payload as FoodCart?
                presenter.createSingle()
                    .flatMap(ChangeCartItemFunction(presenter, cart!!))
                    .observeOnMain()
                    ?.subscribe(
                        ChangeCartItemSuccess(favouriteView, cart),
                        ChangeCartItemError(favouriteView)
                    )
                    ?.also { presenter.disposables?.add(it) }
            }
        }


    }

}
