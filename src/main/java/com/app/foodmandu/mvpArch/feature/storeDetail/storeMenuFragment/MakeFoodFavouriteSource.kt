package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import io.reactivex.SingleSource

/**
 * Builds the request that marks or unmarks a food as favourite, or null when the presenter has no interactor.
 */
internal class MakeFoodFavouriteSource(private val presenter: StoreMenuPresenter,
                                       private val favouriteItem: FavouriteItem) : Function1<String, SingleSource<GeneralSuccessResponse>?> {
    override fun invoke(token: String): SingleSource<GeneralSuccessResponse>? {
        // This calls the interactor directly, not a repository. A null interactor gives null.
        return presenter.interactor?.addFavouriteItem(token, favouriteItem, presenter.disposables)
    }
}
