/*
 * Loads a store's products for a category, subcategory, sort order and filter list, replacing any
 * product request still running. The presenter keeps the current product observer in
 * presenter.observer. Each connected run shows loading, disposes the old observer, subscribes a
 * new one, and stores it back.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.util.enums.StoreScrollNavigationEnum
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver

class StoreProductLoadAction(
    private val presenter: StoreDetailRevampPresenter,
    private val categoryId: Int?,
    private val subCategoryId: Int?,
    private val sortOrder: String?,
    private val filterList: ArrayList<Int>?,
    private val hasFilters: Boolean,
    private val navigationType: StoreScrollNavigationEnum
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        // The cast throws ClassCastException for any other view type.
        val storeView = view as StoreDetailRevampView
        // When offline, nothing runs: the previous request is left alone and no loading is
        // shown.
        if (storeView.isConnected()) {
            storeView.showLoading()
            // Cancel the previous product request before starting a new one
            presenter.observer?.dispose()
            // This is null when observeOnMain returns null, and in that case no request is made.
            val observer = presenter.createSingle()
                .flatMap(RxFunctionAdapter(GetStoreProductSource(presenter, categoryId, "CATEGORY", subCategoryId, sortOrder, filterList, hasFilters), 0))
                .observeOnMain()
                ?.let { single ->
                    ConsumerSingleObserver(
                        RxFunctionAdapter(GetStoreProductSuccess(storeView, navigationType), 1),
                        RxFunctionAdapter(GetStoreProductError(storeView), 2)
                    ).also { single.subscribe(it) }
                }
            // A null observer is also stored, so the next run's dispose call is skipped.
            presenter.observer = observer
            observer?.let { disposable -> presenter.disposables?.add(disposable) }
        }
    }
}
