package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/**
 * Carries the ids of one cart line, passed unchanged (nulls included) into the presenter's
 * "DELETE" cart item request. quantity holds the id of the cart the line belongs to.
 */
class DeleteCartItemAction(
    val presenter: EditShoppingCartDialogPresenter,
    val cartItemId: Int?, val vendorId: Int?,
    val quantity: Int?
) : MvpBasePresenter.ViewAction<EditShoppingCartDialogView> {
    override fun run(view: EditShoppingCartDialogView) {
        view.hideLoading()
        // The request is chained on the presenter's Single; its results go to this view.
        presenter.deleteCartItem("DELETE", cartItemId, vendorId, quantity)
    }
}
