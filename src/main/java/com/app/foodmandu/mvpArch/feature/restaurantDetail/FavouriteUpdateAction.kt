/*
 * Deferred view action that, only when the view reports a connection, hides loading and sends an
 * add or remove favourite request, delivering the outcome to success or error handlers on the main
 * thread.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class FavouriteUpdateAction(private val addFavourite: Boolean, private val presenter: RestaurantDetailPresenter, private val restaurantId: String, private val itemId: Int?) :
        MvpBasePresenter.ViewAction<RestaurantDetailView> {

    override fun run(view: RestaurantDetailView) {
        presenter.apply {
            if (view.isConnected()) {
                view.hideLoading()
                val type = if (addFavourite) {
                    "Add"
                } else {
                    "Remove"
                }

                createSingle()
                    .flatMap(FavUnFavRequest(presenter, restaurantId, type)::invoke)
                    .observeOnMain()
                    ?.subscribe(FavUnFavSuccess(restaurantId, addFavourite, itemId, view)::invoke, FavUnFavError(view)::invoke)?.apply {
                        // Tracking the subscription in the presenter's disposables lets it be
                        // disposed with them.
                        disposables?.add(this)
                    }
            }
        }
    }
}
