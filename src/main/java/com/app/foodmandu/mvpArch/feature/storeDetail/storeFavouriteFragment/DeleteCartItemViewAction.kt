/*
 * Deletes a cart item for the favourite view by building a Single from the presenter, flat-mapping
 * it through DeleteCartItemFunction with the fixed "DELETE" argument and the item, store and
 * quantity, then handing the result to the success or error handler on the main thread.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class DeleteCartItemViewAction(
    val presenter: StoreMenuFavouritePresenter,
    val itemId: Int?,
    val storeId: Int?,
    val quantity: Int?
) : MvpBasePresenter.ViewAction<MvpView> {

    override fun run(view: MvpView) {
        // This cast throws ClassCastException if the attached view is not a
        // StoreMenuFavouriteView.
        val favouriteView = view as StoreMenuFavouriteView
        // The subscription goes into the presenter's disposables, when they exist, so it is
        // disposed with them.
        presenter.createSingle()
            .flatMap(
                DeleteCartItemFunction(presenter, "DELETE", itemId, storeId, quantity)
            )
            .observeOnMain()
            ?.subscribe(
                DeleteCartItemSuccess(favouriteView),
                DeleteCartItemError(favouriteView)
            )
            ?.also { presenter.disposables?.add(it) }
    }

}
