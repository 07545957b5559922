/*
 * Presenter for the store detail screen that turns each view request into an action handed to
 * execute. It holds the interactors, the home interactor and the update-dialog flag that this
 * package's source and callback classes read: the four interactors are null until attachView
 * creates them, and the disposables passed to every request are disposed on detachView. Because
 * attachView makes new interactors each time, a re-attached view gets fresh instances, while
 * updateDialogShown keeps its value.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailInteractor
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartInteractor
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum
import io.reactivex.internal.observers.ConsumerSingleObserver

class StoreDetailRevampPresenter : BasePresenter<StoreDetailRevampView>() {
    internal var shoppingCartInteractor: ShoppingCartInteractor? = null
    internal var restaurantDetailInteractor: RestaurantDetailInteractor? = null
    internal var storeDetailInteractor: StoreDetailInteractor? = null
    /**
     * A second StoreDetailInteractor, separate from storeDetailInteractor, read by
     * GetStoreProductSource.
     */
    internal var storeProductInteractor: StoreDetailInteractor? = null

    /**
     * Set by GetVersionCodeSuccess after an update dialog appears and never reset here, so one
     * presenter instance offers an update at most once.
     */
    internal var updateDialogShown: Boolean = false

    /**
     * Created with the presenter rather than in attachView, so it exists before attach and is
     * never replaced.
     */
    val homeInteractor= HomeInteractor()

    var observer: ConsumerSingleObserver<*>? = null


    override fun detachView() {
        super.detachView()
        // Disposes the requests registered with disposables; the interactors stay set after
        // detach.
        disposables?.let { it.dispose() }
    }

    override fun attachView(view: StoreDetailRevampView) {
        super.attachView(view)
        // super.attachView runs first; every call then replaces all four interactors with new
        // ones.
        storeDetailInteractor = StoreDetailInteractor()
        shoppingCartInteractor = ShoppingCartInteractor()
        restaurantDetailInteractor= RestaurantDetailInteractor()
        storeProductInteractor= StoreDetailInteractor()

    }

    /**
     * The search flag and menu category id go to the action together with the location and brand
     * filter.
     */
    fun fetchStoreDetail(vendorId: String?, userLat: Double, userLng: Double, brandIds: ArrayList<Int>, hasSearchPending: Boolean, menuCategoryId: Int?) =
        execute(GetStoreDetailAction(this, vendorId, userLat, userLng, brandIds, hasSearchPending, menuCategoryId))

    /**
     * Reloads the store's categories with the current sort, brands and sold-out setting.
     */
    fun fetchStoreProducts(vendorId: Int?, sortingCode: String?, brandIds: ArrayList<Int>, showSoldOutItemsAtBottom: Boolean) =
        execute(StoreDetailAction(this, vendorId, sortingCode, brandIds, showSoldOutItemsAtBottom, 1))

    /**
     * Loads one category's products and carries the scroll navigation type on to the action.
     */
    fun fetchSubCategoryProducts(vendorId: Int?, categoryId: Int?, sortingCode: String?, brandIds: ArrayList<Int>, showSoldOutItemsAtBottom: Boolean, scrollNavigationType: StoreScrollNavigationEnum) =
        execute(StoreProductLoadAction(this, vendorId, categoryId, sortingCode, brandIds, showSoldOutItemsAtBottom, scrollNavigationType))

    /**
     * Loads one product's detail, which opens the add or edit cart sheet.
     */
    fun fetchCategoryProducts(productId: Int?, isFromFavouriteTab: Boolean) =
        execute(CartFavouriteAction(this, productId, isFromFavouriteTab, 0))

    /**
     * Shares CartFavouriteAction with fetchCategoryProducts, passing a FavouriteItem and a
     * trailing 1 where that method passes a product id and 0.
     */
    fun makeFavouriteUnFavourite(favouriteItem: FavouriteItem, isFromFavouriteTab: Boolean) =
        execute(CartFavouriteAction(this, favouriteItem, isFromFavouriteTab, 1))

    /**
     * Passes the favourite-tab flag first, then this presenter, the edited food and the product
     * id.
     */
    fun changeCartItem(isFromFavouriteTab: Boolean, foodCart: FoodCart, productId: Int?) =
        execute(ChangeCartItemAction(isFromFavouriteTab, this, foodCart, productId))

    /**
     * Uses StoreDetailAction like fetchStoreProducts, through a constructor taking the flag, this
     * presenter and the three ids.
     */
    fun removeCartItem(isFromFavouriteTab: Boolean, shoppingCartItemId: Int?, shoppingCartId: Int?, productId: Int?) =
        execute(StoreDetailAction(isFromFavouriteTab, this, shoppingCartItemId, shoppingCartId, productId))


}
