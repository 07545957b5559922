/*
 * Each call returns a new, empty, mutable list of store products, exposed as a read-only List.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem

internal object FavouriteProductList :
    () -> List<StoreProductsItem> {
    override fun invoke(): List<StoreProductsItem> {
        return mutableListOf<StoreProductsItem>()
    }
}
