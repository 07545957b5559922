/*
 * Error callback for removing a cart item; it discards every error.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal object DeleteCartItemError : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {}
}
