/*
 * On a cart failure, hides progress and tells the view through onCartError.
 */
package com.app.foodmandu.mvpArch.feature.login

internal class ShoppingCartError(private val view: LoginView) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        view.hideProgress()
        view.onCartError()
    }
}
