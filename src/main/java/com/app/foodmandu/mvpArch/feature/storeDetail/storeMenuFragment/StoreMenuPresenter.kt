package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor

class StoreMenuPresenter : BasePresenter<StoreMenuView>() {

    var interactor: StoreDetailInteractor? = null


    override fun attachView(view: StoreMenuView) {
        super.attachView(view)
        // A new interactor is made on each attach. The Source classes return null while it is
        // unset.
        interactor = StoreDetailInteractor()
    }

    override fun detachView() {
        super.detachView()
        disposables?.dispose()
    }
}
