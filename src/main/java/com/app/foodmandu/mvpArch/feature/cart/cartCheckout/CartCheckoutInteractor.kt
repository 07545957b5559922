package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.shared.repository.CheckOutRepository
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.model.response.StatusResponse
import com.app.foodmandu.model.restaurant.FoodItemsDto
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable

/**
 * Each interactor builds its own three repositories when it is constructed.
 */
class CartCheckoutInteractor {
    val checkOutRepository = CheckOutRepository()
    val shoppingCartRepository = ShoppingCartRepository()
    val homePageLayoutRepository = HomePageLayoutRepository()

    /** Sends the checkout form; answers whether the order can go on, with a link to go on with. */
    fun cartCheckoutRequest(form: Map<String, String>): Single<StatusResponse> =
        Single.create(StatusRequestSource("order/Checkout", form))

    /** Loads one product of the cart with its details. */
    fun getCartDetail(token: String, productId: Int?, disposables: CompositeDisposable?): SingleSource<out FoodItemsDto> =
        shoppingCartRepository.getCartDetail(token, productId, disposables)

    /** Adds the item to the favourites or removes it, as its action says. */
    fun updateFavourite(token: String, favouriteItem: FavouriteItem, disposables: CompositeDisposable?) =
        shoppingCartRepository.makeFoodFavouriteUnFavourite(token, favouriteItem, disposables)
}
