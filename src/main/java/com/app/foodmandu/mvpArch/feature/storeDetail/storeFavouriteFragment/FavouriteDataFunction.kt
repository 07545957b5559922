package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class FavouriteDataFunction(private val presenter: StoreMenuFavouritePresenter,
                            private val restaurantId: String) : Function<String, SingleSource<List<StoreProductsItem>>?> {
    /**
     * Favourites come from the store repository's getStoreInfo for this restaurant id. It returns
     * null before the presenter attaches.
     */
    override fun apply(token: String): SingleSource<List<StoreProductsItem>>? {
        return presenter.interactor?.storeRepository?.getStoreInfo(token, restaurantId, presenter.disposables)
    }
}
