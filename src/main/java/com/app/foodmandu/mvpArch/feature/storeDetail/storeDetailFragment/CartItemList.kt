/*
 * Each call returns a new, empty, mutable list of cart items, typed as read-only.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.CartItem

internal object CartItemList :
    () -> List<CartItem> {
    override fun invoke(): List<CartItem> {
        return mutableListOf<CartItem>()
    }
}
