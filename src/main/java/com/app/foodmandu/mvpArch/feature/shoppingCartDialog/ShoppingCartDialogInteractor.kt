/*
 * Creates one ShoppingCartRepository per interactor, which presenters reach through repository.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository

class ShoppingCartDialogInteractor {
    val repository=ShoppingCartRepository()

}
