package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.Function1Dispatcher
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * The payload type is fixed by selector: 0 takes a FavouriteItem, 1 an Int, 2 a String, anything
 * else a FoodCart; a mismatch throws ClassCastException in run.
 */
class StoreMenuFavouriteViewAction(
    val presenter: StoreMenuFavouritePresenter,
    val payload: Any?,
    val selector: Int
) : MvpBasePresenter.ViewAction<MvpView> {

    override fun run(view: MvpView) {
        // Only a StoreMenuFavouriteView can be handled; any other view throws ClassCastException
        // here.
        val favouriteView = view as StoreMenuFavouriteView
        when (selector) {
            0 -> {
                // Each subscription goes into presenter.disposables so it is disposed with the
                // presenter; when disposables is null it is not tracked.
                val item = payload as FavouriteItem?
                presenter.createSingle()
                    .flatMap(Function1Dispatcher(unFavouriteAction(presenter, item), 20))
                    .observeOnMain()
                    ?.subscribe(
                        Function1Dispatcher(unFavouriteSuccess(favouriteView), 21),
                        Function1Dispatcher(unFavouriteError(favouriteView), 22)
                    )
                    ?.also { presenter.disposables?.add(it) }
            }

            1 -> {
                presenter.createSingle()
                    .flatMap(RxFunctionAdapter(cartDetailAction(presenter, payload as Int?), 2))
                    .observeOnMain()
                    ?.subscribe(
                        RxFunctionAdapter(cartDetailSuccess(favouriteView), 3),
                        RxFunctionAdapter(cartDetailError(favouriteView), 4)
                    )
                    ?.also { presenter.disposables?.add(it) }
            }

            // Only this branch shows the loading indicator, and it does so before the request is
            // subscribed.
            2 -> {
                //load data
                favouriteView.showLoading()
                presenter.createSingle()
                    .flatMap(Function1Dispatcher(favouriteDataAction(presenter, payload as String?), 29))
                    .observeOnMain()
                    ?.subscribe(
                        RxFunctionAdapter(favouriteDataSuccess(favouriteView), 0),
                        RxFunctionAdapter(favouriteDataError(favouriteView), 1)
                    )
                    ?.also { presenter.disposables?.add(it) }
            }

            else -> {
                // The same cart is passed to the success handler, so it sees the cart that was
                // sent.
                val cart = payload as FoodCart?
                presenter.createSingle()
                    .flatMap(Function1Dispatcher(changeCartItemAction(presenter, cart), 26))
                    .observeOnMain()
                    ?.subscribe(
                        Function1Dispatcher(changeCartItemSuccess(favouriteView, cart), 27),
                        Function1Dispatcher(changeCartItemError(favouriteView), 28)
                    )
                    ?.also { presenter.disposables?.add(it) }
            }
        }


    }

}
