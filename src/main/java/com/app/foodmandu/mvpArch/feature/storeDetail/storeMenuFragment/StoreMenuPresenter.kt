/*
 * MVP presenter for the store menu screen. Each public request wraps its arguments in an action
 * object and passes it to ifViewAttached. The Source classes read interactor and disposables from
 * here, so a request returns null until attachView has run. detachView disposes the shared
 * disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor

class StoreMenuPresenter : BasePresenter<StoreMenuView>() {

    var interactor: StoreDetailInteractor? = null


    override fun attachView(view: StoreMenuView) {
        super.attachView(view)
        // A fresh interactor is built on every attach, and it stays set after detach.
        interactor = StoreDetailInteractor()
    }

    override fun detachView() {
        super.detachView()
        disposables?.dispose()
    }

    fun getStoreProducts(restaurantId: Int?, menuType: String?, menuCategoryId: Int?, sortBy: String?, brandIds: ArrayList<Int>?, showSoldOutAtBottom: Boolean) =
        ifViewAttached(StoreProductAction(this, restaurantId, menuType, menuCategoryId, sortBy, brandIds, showSoldOutAtBottom))

    /**
     * Loads the product's detail, which opens the add or edit cart sheet.
     */
    fun getProductDetail(productId: Int?) = ifViewAttached(CartFavouriteAction(this, productId, 0))

    /**
     * This shares CartFavouriteAction with getProductDetail, but passes a FavouriteItem and 1
     * where getProductDetail passes a product id and 0.
     */
    fun updateFavourite(favouriteItem: FavouriteItem) = ifViewAttached(CartFavouriteAction(this, favouriteItem, 1))

    fun updateCart(foodCart: FoodCart, productId: Int?) = ifViewAttached(ChangeCartItemAction(this, foodCart, productId))

    fun deleteCartItem(shoppingCartItemId: Int?, restaurantId: Int?, shoppingCartId: Int?, productId: Int?) =
        ifViewAttached(DeleteCartItemAction(this, shoppingCartItemId, restaurantId, shoppingCartId, productId))
}
