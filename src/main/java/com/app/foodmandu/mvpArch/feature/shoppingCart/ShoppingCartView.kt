package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.feature.shared.base.BaseView

/**
 * Receives the results and failures of the cart load and delete chains.
 */
interface ShoppingCartView : BaseView {
    fun showCartItems(dataList: ArrayList<Any>)
    fun showEmptyState()
    fun openHome()
}
