package com.app.foodmandu.model.listener

/**
 * Told when a cart line has been saved.
 */
interface CartSaveListener {
    fun cartSaved()
}
