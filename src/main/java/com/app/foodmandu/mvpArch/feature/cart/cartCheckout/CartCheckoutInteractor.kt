package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.shared.repository.CheckOutRepository
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import io.reactivex.disposables.CompositeDisposable

/**
 * Each interactor builds its own three repositories when it is constructed.
 */
class CartCheckoutInteractor {
    val checkOutRepository = CheckOutRepository()
    val shoppingCartRepository = ShoppingCartRepository()
    val homePageLayoutRepository = HomePageLayoutRepository()

    /** Adds the item to the favourites or removes it, as its action says. */
    fun updateFavourite(token: String, favouriteItem: FavouriteItem, disposables: CompositeDisposable?) =
        shoppingCartRepository.makeFoodFavouriteUnFavourite(token, favouriteItem, disposables)
}
