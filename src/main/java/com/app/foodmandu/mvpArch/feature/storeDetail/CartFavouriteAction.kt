/*
 * Runs one of two cart requests once the view is attached. Type 0 loads cart detail for an Int id,
 * and any other type toggles a favourite item. Each branch builds a Single from the presenter and
 * maps it through a source step. It delivers the result on the main thread and keeps the
 * subscription in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class CartFavouriteAction(
    private val tmpPresenter: StoreDetailRevampPresenter,
    private val obj: Any?,
    private val firstLoad: Boolean,
    private val type: Int
) : MvpBasePresenter.ViewAction<MvpView> {


    override fun run(view: MvpView) {
        when (type) {

            0 -> {
                // Type 0 hides the loading indicator before the request. The favourite branch
                // leaves the indicator untouched.
                val sml = view as StoreDetailRevampView
                val tmpPresenter = tmpPresenter

                sml.hideLoading()
                tmpPresenter.createSingle().flatMap(
                    RxFunctionAdapter(GetCartDetailSource(tmpPresenter, obj as Int?), 0)
                ).observeOnMain()?.subscribe(
                    RxFunctionAdapter(GetCartDetailSuccess(sml, firstLoad), 1),
                    RxFunctionAdapter(GetCartDetailError(sml), 2)
                )?.let {

                    // Nothing is kept when disposables is null.
                    tmpPresenter.disposables?.add(it)
                }
            }

            else -> {
                val sml = view as StoreDetailRevampView
                val tmpPresenter = tmpPresenter
                // obj must be a non-null FavouriteItem here. Anything else throws a
                // ClassCastException before any request starts.
                val favouriteItem = obj as FavouriteItem
                tmpPresenter.createSingle().flatMap(
                    RxFunctionAdapter(ToggleFavouriteSource(tmpPresenter, favouriteItem), 3)
                ).observeOnMain()?.subscribe(
                    RxFunctionAdapter(ToggleFavouriteSuccess(sml, firstLoad), 4),
                    // Favourite failures are dropped; the view is not told.
                    RxFunctionAdapter(ToggleFavouriteError, 5)
                )?.let {

                    tmpPresenter.disposables?.add(it)
                }
            }
        }
    }
}
