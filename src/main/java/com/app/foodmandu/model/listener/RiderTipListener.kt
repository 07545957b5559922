package com.app.foodmandu.model.listener

/**
 * Told on every edit of the rider tip field.
 */
interface RiderTipListener {
    fun onTipChanged(tip: String)
}
