package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class StoreProductAction(
    private val presenter: StoreMenuPresenter,
    private val pageNumber: Int?,
    private val searchQuery:String?,
    private val categoryId:Int?,
    private val sortOrder:String?,
    private val productList: ArrayList<Any?>,
    private val isRefresh: Boolean
) :
    MvpBasePresenter.ViewAction<StoreMenuView> {


    override fun run(view: StoreMenuView) {
        // Offline, nothing runs: no request, and neither success nor error callback fires.
        if (view.isConnected()){
            view.showEmptyMenu()
            // The subscription is tracked only when presenter.disposables is non-null.
            presenter.createSingle()
                .flatMap(presenter.getStoreProductFunction(pageNumber,searchQuery,categoryId,sortOrder,  productList,isRefresh))
                .observeOnMain()
                ?.subscribe(
                    view.getStoreProductSuccess(),
                    view.getStoreProductError()
                )?.let { presenter.disposables?.add(it) }
        }
    }
}
