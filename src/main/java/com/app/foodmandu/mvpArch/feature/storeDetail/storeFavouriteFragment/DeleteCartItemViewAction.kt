package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.Function1Dispatcher
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Nullable ids and quantity are forwarded unchanged; nothing here checks them before the request.
 */
class DeleteCartItemViewAction(
    val presenter: StoreMenuFavouritePresenter,
    val itemId: Int?,
    val storeId: Int?,
    val quantity: Int?
) : MvpBasePresenter.ViewAction<MvpView> {

    override fun run(view: MvpView) {
        val favouriteView = view as StoreMenuFavouriteView
        // The fixed "DELETE" string goes along with the ids; the subscription is kept in
        // presenter.disposables when that is non-null.
        presenter.createSingle()
            .flatMap(
                Function1Dispatcher(
                    deleteCartItemAction(
                        presenter,
                        "DELETE",
                        itemId,
                        storeId,
                        quantity
                    ),
                    23
                )
            )
            .observeOnMain()
            ?.subscribe(
                Function1Dispatcher(deleteCartItemSuccess(favouriteView), 24),
                Function1Dispatcher(deleteCartItemError(favouriteView), 25)
            )
            ?.also { presenter.disposables?.add(it) }
    }

}
