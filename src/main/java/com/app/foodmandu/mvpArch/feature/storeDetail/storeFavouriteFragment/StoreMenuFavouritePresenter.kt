package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor

class StoreMenuFavouritePresenter : BasePresenter<StoreMenuFavouriteView>() {
    var interactor: StoreDetailInteractor? = null

    /**
     * A new interactor is made on every attach, so the request functions return null before the
     * first attach.
     */
    override fun attachView(view: StoreMenuFavouriteView) {
        super.attachView(view)
        interactor = StoreDetailInteractor()
    }

    override fun b() {
        super.b()
        disposables?.dispose()
    }
}
