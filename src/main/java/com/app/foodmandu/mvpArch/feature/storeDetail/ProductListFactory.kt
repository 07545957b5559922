/*
 * Supplies a new empty mutable list of store products on every call.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem

internal object ProductListFactory : () -> MutableList<StoreProductsItem?> {
    override fun invoke(): MutableList<StoreProductsItem?> = mutableListOf()
}
