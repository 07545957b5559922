/*
 * Holds the state the cart request classes read: the cart and home interactors, plus a flag that
 * keeps later update dialogs from showing.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter

class ShoppingCartPresenter : BasePresenter<ShoppingCartView>() {

    val shoppingCartInteractor = ShoppingCartInteractor()
    var updateDialogShown: Boolean = false
    val homeInteractor = HomeInteractor()

}
