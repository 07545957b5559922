/*
 * Loads restaurant details for the older store detail view, but only when the view reports a
 * connection. The presenter's starting Single is flatMapped through RestaurantDetailsSource, built
 * from the restaurant id and coordinates. The result goes to success and error handlers that hold
 * the view, and the Disposable joins the presenter's collection.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class RestaurantDetailsAction(
    val presenter: StoreDetailFragmentPresenter,
    val restaurantId: String?,
    val latitude: Double,
    val longitude: Double,
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        val storeDetailView = view as StoreDetailFragmentView
        val presenter = presenter
        // With no connection nothing is subscribed, and hideLoading is not called.
        if (storeDetailView.isConnected()) {
            storeDetailView.hideLoading()

            val source = presenter.createSingle()
            val latitude = latitude
            val longitude = longitude
            val restaurantId = restaurantId
            val mapper = StoreDetailFragmentPresenter.RestaurantDetailsSource(presenter, restaurantId, latitude, longitude)
            val wrapper = CallbackWrapper(mapper, 14)

            val flatMap = source.flatMap(wrapper)

            // When observeOnMain gives null, no handlers are attached.
            val single = flatMap.observeOnMain()
            if (single != null) {
                val onSuccess = StoreDetailFragmentPresenter.RestaurantDetailsSuccess(storeDetailView)
                val callback = CallbackWrapper(onSuccess, 15)
                val onError = StoreDetailFragmentPresenter.RestaurantDetailsError(storeDetailView)
                val errorCallback = CallbackWrapper(onError, 16)

                val disposable = single.subscribe(callback, errorCallback)

                // The Disposable is added only when presenter.disposables is not null.
                presenter.disposables?.add(disposable)
            }
        }
    }
}
