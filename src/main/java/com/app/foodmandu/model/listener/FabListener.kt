package com.app.foodmandu.model.listener

/**
 * Told when the floating button should show or hide.
 */
interface FabListener {
    fun onShowFab()
    fun onHideFab()
}
