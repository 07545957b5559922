package com.app.foodmandu.model.listener

/**
 * Told when the option at a position is tapped.
 */
interface OnViewClickListener {
    fun onClick(i: Int)
}
