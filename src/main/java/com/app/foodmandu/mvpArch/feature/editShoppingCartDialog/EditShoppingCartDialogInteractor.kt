/*
 * Owns the ShoppingCartRepository that edit-cart requests go through.
 */
package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository

class EditShoppingCartDialogInteractor {
    val repository = ShoppingCartRepository()

}
