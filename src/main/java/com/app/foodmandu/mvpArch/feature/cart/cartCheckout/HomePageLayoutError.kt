/*
 * Sends the localized message of a failed home page layout call to the home categories listener's
 * onError.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

class HomePageLayoutError(private val listener: HomeCategoriesHttpService.HomeCategoriesListener) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        listener.onError(error.localizedMessage)
    }
}
