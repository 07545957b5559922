package com.app.foodmandu.feature.cart.util

/** A list that rows can be dragged in and swiped out of. */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)

    /** The row was swiped away; the adapter decides whether the item goes. */
    fun onItemDismiss(position: Int)
}
