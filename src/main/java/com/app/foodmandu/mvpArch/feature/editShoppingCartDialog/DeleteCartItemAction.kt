package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

/**
 * Carries the ids and quantity for one cart line, passed unchanged (nulls included) into a
 * DeleteCartItemRequest.
 */
class DeleteCartItemAction(
    val presenter: EditShoppingCartDialogPresenter,
    val cartItemId: Int?, val vendorId: Int?,
    val quantity: Int?
) : MvpBasePresenter.ViewAction<EditShoppingCartDialogView> {
    override fun run(view: EditShoppingCartDialogView) {
        view.hideLoading()
        // The request is chained on the presenter's Single, and its subscription joins
        // presenter.disposables so it is cancelled with them.
        presenter.createSingle()
            .flatMap {
                DeleteCartItemRequest(
                    it,
                    "DELETE",
                    cartItemId,
                    vendorId,
                    quantity
                ).run()
            }.observeOnMain()
            ?.subscribe(
                DeleteSuccessCallback(view),
                DeleteErrorCallback(view)
            )
            ?.apply { presenter.disposables?.add(this) }
    }
}
