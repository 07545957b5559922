/*
 * Hands the loaded favourite product list, which may be null, to the view's showFavouriteItems
 * unchanged.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import io.reactivex.functions.Consumer

class FavouriteDataSuccess(private val view: StoreMenuFavouriteView) : Consumer<List<StoreProductsItem>> {
    override fun accept(t: List<StoreProductsItem>?) {
        view.showFavouriteItems(t)
    }
}
