package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.feature.shared.repository.CartRepository
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class CartFragmentInteractor {
    /**
     * Each interactor constructs its own CartRepository instance.
     */
    val cartRepository = CartRepository()

    /** The server cart: item changes, removals and favourites. */
    val shoppingCartRepository = ShoppingCartRepository()

    /** Deletes the vendor's whole cart; emits what the server answers. */
    fun deleteShoppingCart(
        token: String,
        restaurantId: Int?,
        shoppingCartId: String?,
        disposables: CompositeDisposable?
    ): Single<MutableList<ShoppingCartResponseItem>> =
        Single.create(RepositoryTaskSubscriber<MutableList<ShoppingCartResponseItem>>(shoppingCartRepository, token, shoppingCartId, disposables, 14))

    /** Loads one product of the cart with its details. */
    fun getCartDetail(token: String, productId: Int?, disposables: CompositeDisposable?): Single<FoodItemsDto> =
        shoppingCartRepository.getCartDetail(token, productId, disposables)
}
