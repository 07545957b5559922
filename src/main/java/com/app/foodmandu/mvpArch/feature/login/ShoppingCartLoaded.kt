/*
 * Hides progress and signals that the cart loaded. The list is not passed on, so an empty list is
 * treated the same as a full one.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.model.ShoppingCart

internal class ShoppingCartLoaded(private val view: LoginView) : (List<ShoppingCart>) -> Unit {
    override fun invoke(it: List<ShoppingCart>) {
        view.hideProgress()
        view.showCartLoaded()
    }
}
