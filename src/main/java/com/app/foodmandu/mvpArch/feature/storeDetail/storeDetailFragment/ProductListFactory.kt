/*
 * Supplies a new, empty ArrayList of store products each time it is invoked.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem

internal object ProductListFactory : Function0<List<StoreProductsItem?>> {
    override fun invoke(): List<StoreProductsItem?> {
        return ArrayList()
    }
}
