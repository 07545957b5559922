/*
 * Error callback for a cart-item change that ignores every Throwable it receives.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal object ChangeCartItemError : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {

    }
}
