/*
 * Error callback for toggling a favourite that ignores every error.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal object ToggleFavouriteError : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {}
}
