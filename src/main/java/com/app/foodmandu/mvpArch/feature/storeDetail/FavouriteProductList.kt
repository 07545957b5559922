package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem

/**
 * Creates the empty backing list for favourite products.
 */
internal object FavouriteProductList : Function0<MutableList<StoreProductsItem>> {
    /**
     * Each call returns a fresh empty list, so no two callers share storage.
     */
    override fun invoke(): MutableList<StoreProductsItem> = mutableListOf()
}
