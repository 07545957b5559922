/*
 * Runs one of two cart requests on the StoreMenuView, picked by kind. Each branch flatMaps the
 * presenter's createSingle() into a source built from the payload, subscribes view-bound success
 * and error handlers, and hands the disposable to the presenter's disposables so the presenter
 * owns its lifetime.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.mvpArch.feature.storeDetail.RxFunctionAdapter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

// kind 0 loads the cart detail for the Int? payload; any other kind toggles the favourite state of the FavouriteItem payload
class CartFavouriteAction(
    private val presenter: StoreMenuPresenter,
    private val payload: Any?, private val kind: Int
) :
    MvpBasePresenter.ViewAction<StoreMenuView> {


    override fun run(view: StoreMenuView) {
    when(kind){
        0 -> {
            view.showEmptyMenu()
            // The cast lets null or an Int through but throws on a payload of any other type,
            // before any request starts.
            presenter.createSingle()
                .flatMap(RxFunctionAdapter(GetCartDetailSource(presenter, payload as Int?), 0))
                .observeOnMain()
                ?.subscribe(
                    RxFunctionAdapter(GetCartDetailSuccess(view), 1),
                    RxFunctionAdapter(GetCartDetailError(view), 2)
                )?.let { presenter.disposables?.add(it) }
        }
        else->{
            // This throws if payload is null or not a FavouriteItem; after it passes, payload is
            // smart-cast for the source below.
            payload as FavouriteItem
            presenter.createSingle()
                .flatMap(RxFunctionAdapter(MakeFoodFavouriteSource(presenter, payload), 3))
                .observeOnMain()
                ?.subscribe(
                    RxFunctionAdapter(MakeFoodFavouriteSuccess(view), 4),
                    RxFunctionAdapter(MakeFoodFavouriteError(view), 5)
                )?.let { presenter.disposables?.add(it) }

        }
    }
    }
}
