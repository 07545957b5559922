package com.app.foodmandu.model.listener

/**
 * Told when a cart line's product name or its delivery-schedule icon is tapped.
 */
interface OnProductNameClickListener {
    fun onNameClicked()
    fun onIconClicked()
}
