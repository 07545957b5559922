/*
 * Forwards a failed home-layout request to the listener's onError with the error's localized
 * message, which may be null.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

internal class HomePageLayoutErrorHandler(private val listener: HomeCategoriesHttpService.HomeCategoriesListener) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        listener.onError(error.localizedMessage)
    }
}
