package com.app.foodmandu.model.listener

/**
 * Told on every edit of the rider tip field, and when the rider tip row is tapped.
 */
interface RiderTipListener {
    fun onTipChanged(tip: String)

    fun onTipClicked()
}
