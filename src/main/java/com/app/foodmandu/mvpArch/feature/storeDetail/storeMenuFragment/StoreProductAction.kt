/*
 * Loads a page of store products into the view, only while the view reports a connection. The
 * query arguments pass unchanged into GetStoreProductSource, and the result goes to
 * GetStoreProductSuccess or GetStoreProductError.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.mvpArch.feature.storeDetail.RxFunctionAdapter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class StoreProductAction(
    private val presenter: StoreMenuPresenter,
    private val pageNumber: Int?,
    private val searchQuery:String?,
    private val categoryId:Int?,
    private val sortOrder:String?,
    private val productList: ArrayList<Int>?,
    private val isRefresh: Boolean
) :
    MvpBasePresenter.ViewAction<StoreMenuView> {


    override fun run(view: StoreMenuView) {
        // When isConnected() is false the action does nothing: no request starts and the view gets
        // no callback.
        if (view.isConnected()){
            // The menu is emptied before the request starts, so the view stays empty until a
            // handler responds.
            view.showEmptyMenu()
            presenter.createSingle()
                .flatMap(RxFunctionAdapter(GetStoreProductSource(presenter, pageNumber, searchQuery, categoryId, sortOrder, productList, isRefresh), 0))
                .observeOnMain()
                ?.subscribe(
                    RxFunctionAdapter(GetStoreProductSuccess(view), 1),
                    RxFunctionAdapter(GetStoreProductError(view), 2)
                )?.let { presenter.disposables?.add(it) }
        }
    }
}
