package com.app.foodmandu.model.listener

/**
 * Told when the row at a position is tapped.
 */
fun interface OnItemClickListener {
    fun onClick(position: Int)
}
