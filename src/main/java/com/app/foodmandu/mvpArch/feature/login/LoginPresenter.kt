/*
 * Presenter for LoginView that owns one each of the login, shopping-cart and main-activity
 * interactors. The request callbacks in this package read these fields and the presenter's
 * disposables.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.feature.bottomNav.MainActivityInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartInteractor

class LoginPresenter : BasePresenter<LoginView>() {
    val loginInteractor = LoginInteractor()
    val shoppingCartInteractor = ShoppingCartInteractor()
    val mainActivityInteractor = MainActivityInteractor()
}
