/*
 * Owns its interactor, whose repository CartViewAction calls through
 * presenter.interactor.repository.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import com.app.foodmandu.feature.shared.base.BasePresenter

class ShoppingCartDialogPresenter : BasePresenter<ShoppingCartDialogView>() {
    val interactor= ShoppingCartDialogInteractor()
}
