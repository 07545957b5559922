/*
 * On an app-info failure, only toasts the error's localized message, leaving progress untouched.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCart

internal class GetVersionCodeError(private val view: ShoppingCartView) : (Throwable?) -> Unit{
    override fun invoke(error: Throwable?) {
        view.showToast(error?.localizedMessage)
    }
}
