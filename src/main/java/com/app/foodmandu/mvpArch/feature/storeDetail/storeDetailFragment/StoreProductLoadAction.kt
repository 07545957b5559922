/*
 * Loads store products for an attached view when it reports a connection. Any earlier product
 * request is replaced by a new chain that feeds the value from presenter.createSingle() into a
 * StoreProductSource and sends the result to StoreProductSuccess or StoreProductError. The
 * presenter's observer field holds the current request, and its disposables set also tracks it.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.util.enums.StoreScrollNavigationEnum
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver

class StoreProductLoadAction(private val presenter: StoreDetailRevampFragmentPresenter,
                             private val restaurantId: Int?,
                             private val categoryId: Int?,
                             private val productName: String?,
                             private val productList: ArrayList<Int>?,
                             private val filtered: Boolean,
                             private val storeNavigationType: StoreScrollNavigationEnum) : MvpBasePresenter.ViewAction<StoreDetailRevampFragmentView> {

    override fun run(view: StoreDetailRevampFragmentView) {
        // With no connection the action does nothing: no request starts and the view is not
        // called.
        if (view.isConnected()) {
            view.onFavouriteStateChanged()
            // A running product request is dropped before a new one starts.
            presenter.observer?.dispose()

                    // The source's type argument is always the literal "CATEGORY";
                    // storeNavigationType reaches only the success handler.
                    presenter.observer = presenter.createSingle()
                            .flatMap(Function1Adapter(StoreProductSource(presenter, restaurantId, "CATEGORY", categoryId,
                                    productName, productList, filtered), 5))
                            .observeOnMain()
                            ?.subscribeWith(
                                    ConsumerSingleObserver(
                                            Function1Adapter(StoreProductSuccess(view, storeNavigationType), 6),
                                            Function1Adapter(StoreProductError(view), 7)
                                    )
                            )

                    // observeOnMain returns a nullable here, so observer may be null, and then
                    // nothing is added.
                    presenter.observer?.let { presenter.disposables?.add(it) }
        }
    }
}
