package com.app.foodmandu.model.listener

/**
 * Told when a vendor row or one of its food rows of a search result is tapped.
 */
interface FoodItemSearchListener {
    fun onParentItemClicked(parentIndex: Int)
    fun onChildItemClicked(parentIndex: Int, childIndex: Int, isAdded: Boolean)
}
