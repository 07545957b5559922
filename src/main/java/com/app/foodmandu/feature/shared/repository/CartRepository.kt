package com.app.foodmandu.feature.shared.repository

import androidx.lifecycle.MutableLiveData
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem

/**
 * Besides the shared API clients, disposables and errorFromResponse, it keeps the list of carts
 * that deleting a cart shortens.
 */
class CartRepository : BaseRepository() {
    val carts = MutableLiveData<List<ShoppingCartResponseItem>>()
}
