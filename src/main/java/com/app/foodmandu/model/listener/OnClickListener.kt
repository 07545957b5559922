package com.app.foodmandu.model.listener

/**
 * Told when a view is tapped.
 */
fun interface OnClickListener {
    fun onClicked()
}
