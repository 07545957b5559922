/*
 * Starts store search, auto-suggest, product detail, cart and favourite requests by handing an
 * action object to Mosby's ifViewAttached, so each action runs only while a view is attached. The
 * interactor is created on attach. The token lambdas read it and the shared disposables from here,
 * and the disposables are disposed on detach.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class StoreSearchPresenter : BasePresenter<StoreSearchView>() {

    /**
     * Null until the first attachView. While it is unset, every token lambda returns null instead
     * of a request.
     */
    var interactor: StoreSearchInteractor? = null

    override fun attachView(view: StoreSearchView) {
        super.attachView(view)
        // Each attach replaces the interactor, so both repositories are rebuilt for every attached
        // view.
        interactor = StoreSearchInteractor()
    }

    override fun detachView() {
        super.detachView()
        // After the base detach, disposes the shared disposables that each request registered
        // with.
        this.disposables?.dispose()
    }

    fun searchStoreProducts(query: String, pageNumber: Int?, pageSize: Int?, vendorId: Int?) =
        whenViewAttached(SearchDataAction(this, query, pageNumber, pageSize, vendorId))

    fun getAutoSuggestData(query: String, vendorId: Int?) =
        whenViewAttached(AutoSuggestAction(this, query, vendorId))

    /**
     * Loads the product's detail, which opens the add or edit cart sheet.
     */
    fun getProductDetail(productId: Int?) = whenViewAttached(StoreSearchViewAction(this, productId, 2))

    /**
     * Product detail, add to cart and favourite share one action class, told apart by the third
     * argument: 2, 1 or 0.
     */
    fun addToCart(cartItem: FoodCart) = whenViewAttached(StoreSearchViewAction(this, cartItem, 1))

    fun favFoodUnFavFood(favouriteItem: FavouriteItem) = whenViewAttached(StoreSearchViewAction(this, favouriteItem, 0))

    fun deleteFromCart(cartItemId: Int?, vendorId: Int?, cartId: Int?) =
        whenViewAttached(DeleteCartItemAction(this, cartItemId, vendorId, cartId))

    private fun whenViewAttached(action: MvpBasePresenter.ViewAction<StoreSearchView>) = ifViewAttached(action)
}
