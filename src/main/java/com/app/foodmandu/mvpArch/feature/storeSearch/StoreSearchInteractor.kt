/*
 * Holds one store search repository and one shopping cart repository, both created with the
 * interactor, which the token lambdas reach through the presenter.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.feature.shared.repository.StoreSearchRepository
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository

class StoreSearchInteractor {
    val storeSearchRepository = StoreSearchRepository()
    val shoppingCartRepository = ShoppingCartRepository()
}
