/*
 * Presents the store menu favourites screen. Each public request wraps its arguments in a view
 * action and runs it only while a view is attached. attachView supplies the interactor that the
 * token-to-request functions read. detachView disposes the disposables set those functions hand to
 * the repositories.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor

class StoreMenuFavouritePresenter : BasePresenter<StoreMenuFavouriteView>() {
    var interactor: StoreDetailInteractor? = null

    override fun attachView(view: StoreMenuFavouriteView) {
        super.attachView(view)
        // A new interactor is made on each attach, replacing any earlier one; before the first
        // attach it is null, and the request functions return null.
        interactor = StoreDetailInteractor()
    }

    override fun detachView() {
        super.detachView()
        disposables?.dispose()
    }

    fun getFavouriteItems(restaurantId: String?) = whenViewAttached(StoreMenuFavouriteViewAction(this, restaurantId, 2))

    /**
     * Loads the product's detail, which either adds it to the cart or opens a cart sheet.
     */
    fun getProductDetail(productId: Int?) = whenViewAttached(StoreMenuFavouriteViewAction(this, productId, 1))

    fun addFoodToCart(cart: FoodCart) = whenViewAttached(StoreMenuFavouriteViewAction(this, cart, 3))

    fun makeFoodFavouriteUnFavourite(favouriteItem: FavouriteItem) = whenViewAttached(StoreMenuFavouriteViewAction(this, favouriteItem, 0))

    fun removeCartItem(shoppingCartItemId: Int?, restaurantId: Int?, shoppingCartId: Int?) =
        whenViewAttached(DeleteCartItemViewAction(this, shoppingCartItemId, restaurantId, shoppingCartId))

    /**
     * ifViewAttached skips the action when no view is attached, so calls made after detachView
     * have no effect.
     */
    private fun whenViewAttached(action: MvpBasePresenter.ViewAction<MvpView>) = ifViewAttached { action.run(it) }
}
