package com.app.foodmandu.model.listener

/**
 * Told which cancellation reason was picked (other holds the user's own text).
 */
interface OnCancelOrderClickListener {
    fun onClick(cancelId: Int, other: String?)
}
