/*
 * Callbacks the cart load and delete flows call: loaded carts, a message, the empty state,
 * openHome.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.ShoppingCart

interface ShoppingCartView : BaseView {
    fun showCartItems(dataList: ArrayList<ShoppingCart>)
    fun showMessage(message: String)
    fun showEmptyState()
    fun openHome()
}
