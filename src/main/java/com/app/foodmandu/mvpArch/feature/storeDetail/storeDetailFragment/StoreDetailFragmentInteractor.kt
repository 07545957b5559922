/*
 * Creates a new store repository and cart repository for each interactor instance. Only the store
 * repository is visible to callers.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.repository.StoreRepository
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository

class StoreDetailFragmentInteractor {
    val storeRepository = StoreRepository()
    private var cartRepository: ShoppingCartRepository = ShoppingCartRepository()  // Shopping Cart Repository
}
