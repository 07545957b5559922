package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.feature.shared.repository.StoreInfoSubscriber
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.functions.Function

class FavouriteDataFunction(private val presenter: StoreMenuFavouritePresenter,
                            private val restaurantId: String?) : Function<String, SingleSource<List<StoreProductsItem>>?> {
    /**
     * Favourites come from the store's favourite products request for this restaurant id. It returns
     * null before the presenter attaches.
     */
    override fun apply(token: String): SingleSource<List<StoreProductsItem>>? {
        return presenter.interactor?.let {
            SingleCreate(StoreInfoSubscriber<List<StoreProductsItem>>(it.storeRepository, token, restaurantId, presenter.disposables, 0))
        }
    }
}
