/*
 * Deletes one shopping cart from the cart screen. The presenter's token single feeds the
 * interactor's delete call, and the outcome is delivered on the main thread. Both success and
 * failure call showMessage, which on the fragment reloads the list.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class DeleteCartsViewAction(
    private val presenter: ShoppingCartPresenter,
    private val cartId: String
) : MvpBasePresenter.ViewAction<ShoppingCartView> {

    /**
     * Deletes the cartId given to the constructor with the token from createSingle. The
     * subscription goes into the presenter's disposables.
     */
    override fun run(view: ShoppingCartView) {
        presenter.createSingle()
            .flatMap(ViewActionWrapper(deleteCart(), ViewActionWrapper.DELETE_CART_FUNCTION))
            .observeOnMain()
            ?.subscribe(
                ViewActionWrapper(deleteCartSuccess(view), ViewActionWrapper.DELETE_CART_SUCCESS),
                ViewActionWrapper(deleteCartError(view), ViewActionWrapper.DELETE_CART_ERROR)
            )?.also {
                // Because of the ?. chain, nothing subscribes if observeOnMain returns null, and
                // the subscription goes untracked when disposables is null.
                presenter.disposables?.add(it)
            }
    }

    private fun deleteCart() = { token: String ->
        presenter.shoppingCartInteractor
            .deleteCart(token, cartId, presenter.disposables)
    }

    private fun deleteCartSuccess(view: ShoppingCartView) = { _: Any ->
        view.showMessage("Deleted successfully")
    }

    /**
     * A throwable with no message shows an empty text.
     */
    private fun deleteCartError(view: ShoppingCartView) = { error: Throwable ->
        view.showMessage(error.message.orEmpty())
    }
}
