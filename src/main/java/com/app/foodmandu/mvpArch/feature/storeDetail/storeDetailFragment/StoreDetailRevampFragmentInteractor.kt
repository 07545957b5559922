/*
 * Each instance creates its own StoreRepository and ShoppingCartRepository at construction and
 * exposes both for callers to use directly.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.repository.StoreRepository
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository

class StoreDetailRevampFragmentInteractor {
    val storeRepository = StoreRepository()
    val shoppingCartRepository = ShoppingCartRepository()
}
