package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailInteractor
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartInteractor
import io.reactivex.internal.observers.ConsumerSingleObserver

/**
 * Holds the interactors the store detail Source classes read. Those sources return null until
 * attachView has run.
 */
class StoreDetailRevampPresenter : BasePresenter<StoreDetailRevampView>() {
    internal var shoppingCartInteractor: ShoppingCartInteractor? = null
    internal var restaurantDetailInteractor: RestaurantDetailInteractor? = null
    internal var storeDetailInteractor: StoreDetailInteractor? = null
    internal var storeProductInteractor: StoreDetailInteractor? = null

    internal var updateDialogShown: Boolean = false

    val homeInteractor= HomeInteractor()

    var observer: ConsumerSingleObserver<*>? = null


    override fun detachView() {
        super.detachView()
        // Cancels the requests the sources registered through presenter.disposables.
        disposables?.let { it.dispose() }
    }

    override fun attachView(view: StoreDetailRevampView) {
        super.attachView(view)
        // Fresh interactors on every attach. storeProductInteractor is a separate
        // StoreDetailInteractor instance.
        storeDetailInteractor = StoreDetailInteractor()
        shoppingCartInteractor = ShoppingCartInteractor()
        restaurantDetailInteractor= RestaurantDetailInteractor()
        storeProductInteractor= StoreDetailInteractor()

    }


}
