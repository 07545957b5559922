package com.app.foodmandu.model.listener

/**
 * Told when a list becomes empty or gets items.
 */
interface EmptyListener {
    fun onEmpty()
    fun onNotEmpty()
}
