package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.util.enums.StoreScrollNavigationEnum
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver

/**
 * Loads store products for a category or sub-category, sort order and filters, replacing any
 * earlier product request.
 */
class StoreProductLoadAction(
    private val presenter: StoreDetailRevampPresenter,
    private val categoryId: Int?,
    private val subCategoryId: Int?,
    private val sortOrder: String?,
    private val filterList: ArrayList<Any>?,
    private val hasFilters: Boolean,
    private val navigationType: StoreScrollNavigationEnum
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        val storeView = view as StoreDetailRevampView
        // When offline, nothing runs: the previous request is left alone and the empty state is
        // not hidden.
        if (storeView.isConnected()) {
            storeView.hideEmptyState()
            // Cancel the previous product request before starting a new one
            presenter.storeObserver?.dispose()
            val observer = presenter.createSingle()
                .flatMap(StoreDetailRevampPresenter.StoreProductFlatMap(presenter, categoryId, "CATEGORY", subCategoryId, sortOrder, filterList, hasFilters))
                .observeOnMain()
                ?.let { single ->
                    ConsumerSingleObserver(
                        StoreDetailRevampPresenter.StoreProductSuccess(storeView, navigationType),
                        StoreDetailRevampPresenter.StoreProductError(storeView)
                    ).also { single.subscribe(it) }
                }
            // Kept so the next run can dispose this request. It is null when observeOnMain yields
            // null.
            presenter.storeObserver = observer
            observer?.let { disposable -> presenter.disposables?.add(disposable) }
        }
    }
}
