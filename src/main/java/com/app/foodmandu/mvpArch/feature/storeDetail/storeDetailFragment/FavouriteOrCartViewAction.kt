/*
 * Runs one of two store-page requests chosen by actionType: 0 sends a favourite change for a
 * FavouriteItem, and any other value fetches cart details for a branch id. Both branches chain the
 * presenter's createSingle into a source and observe on the main thread. Each routes to its
 * matching success and error handlers and adds the observer to the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class FavouriteOrCartViewAction(
    val presenter: StoreDetailRevampFragmentPresenter,
    val argument: Any?, // FavouriteItem for actionType 0, otherwise Int
    val showProgress: Boolean,
    val actionType: Int
) : MvpBasePresenter.ViewAction<MvpView> {

    override fun run(view: MvpView) {
        val v = view as StoreDetailRevampFragmentView
        when (actionType) {
            0 -> {
                // Handle Favourite/Unfavourite logic
                val favouriteItem = argument as FavouriteItem
                val create = presenter.createSingle()
                val flatMapper = Function1Adapter(FavouriteSource(presenter, favouriteItem), 14)
                val single = SingleFlatMap(create, flatMapper).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Function1Adapter(FavouriteSuccess(v, showProgress), 15),
                        Function1Adapter(FavouriteError(v), 16)
                    )
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            else -> {
                // Handle Cart detail fetching logic
                val branchId = argument as Int? // Argument will be Int for cart
                v.hideLoading()
                val create = presenter.createSingle()
                val flatMapper = Function1Adapter(CartDetailSource(presenter, branchId), 2)
                val single = SingleFlatMap(create, flatMapper).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Function1Adapter(CartDetailSuccess(v, showProgress), 3),
                        Function1Adapter(CartDetailError(v), 4)
                    )
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
        }
    }
}
