/*
 * Holds the interactors that the store screen's token functions read. attachView creates new
 * store-detail and cart interactors, so those functions return null until it has run. detachView
 * disposes the shared disposables that the functions pass to their subscribers. updateDialogShown
 * makes the update prompt appear at most once.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailInteractor
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartInteractor

class StoreDetailPresenter : BasePresenter<StoreDetailView>() {

    var storeDetailInteractor: StoreDetailInteractor? = null
    var shoppingCartInteractor: ShoppingCartInteractor? = null
    var updateDialogShown = false
    val homeInteractor = HomeInteractor()


    override fun attachView(view: StoreDetailView) {
        super.attachView(view)
        storeDetailInteractor = StoreDetailInteractor()
        shoppingCartInteractor = ShoppingCartInteractor()
        RestaurantDetailInteractor()
    }



    override fun detachView() {
        super.detachView()
        disposables?.dispose()
    }
}
