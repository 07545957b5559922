/*
 * Callbacks that CartViewAction invokes: showCartUpdated or showError after a cart change, and the
 * success or failure method after a favourite toggle.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.response.GeneralSuccessResponse

interface ShoppingCartDialogView : BaseView {
    fun showCartUpdated()
    fun showError(msg: String?)
    fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse?)
    fun showFavouriteFailure()

}
