/*
 * Holds the interactors that the store detail source classes reach into, plus a flag read and set
 * by VersionCodeSuccess. attachView creates fresh nullable interactors each time a view attaches,
 * so a source that needs one of them returns null if it runs before that. detachView calls dispose
 * on the disposables that every source passes into its request.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailInteractor
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartInteractor
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor
import io.reactivex.internal.observers.ConsumerSingleObserver

class StoreDetailRevampFragmentPresenter  : BasePresenter<StoreDetailRevampFragmentView>(){

    /**
     * Read by the cart-detail, change, delete, favourite and category sources.
     */
    var storeDetailRevampInteractor: StoreDetailRevampFragmentInteractor? = null
    /**
     * Read by StoreProductSource.
     */
    var storeDetailInteractor: StoreDetailInteractor? = null
    /**
     * Read by ShoppingCartSource.
     */
    var shoppingCartInteractor: ShoppingCartInteractor? = null
    /**
     * Read by StoreDetailSource.
     */
    var restaurantDetailInteractor: RestaurantDetailInteractor? = null
    /**
     * Built with the presenter rather than in attachView, so VersionCodeSource uses it without a
     * null check.
     */
    val homeInteractor: HomeInteractor = HomeInteractor()
    var observer: ConsumerSingleObserver<*>? = null

    /**
     * Set by VersionCodeSuccess after it shows an update dialog; while true, later app-info
     * responses skip the version comparison.
     */
    var updateDialogShown: Boolean = false

    override fun attachView(view: StoreDetailRevampFragmentView) {
        super.attachView(view)

        storeDetailRevampInteractor = StoreDetailRevampFragmentInteractor()
        shoppingCartInteractor = ShoppingCartInteractor()
        restaurantDetailInteractor = RestaurantDetailInteractor()
        storeDetailInteractor = StoreDetailInteractor()

    }


    override fun detachView() {
        super.detachView()
        // This runs after super.detachView; a null disposables means nothing is disposed.
        this.disposables?.dispose()
    }
}
