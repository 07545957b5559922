/*
 * Starts one cart request when run against the edit-cart view. It takes a token from the
 * presenter's createSingle, passes the payload to the matching ShoppingCartRepository call, moves
 * the result to the main thread and reports success or failure back to the view. The presenter
 * supplies the interactor, the token source and the disposables, so the subscription is held by
 * the presenter while the view only receives callbacks.
 */
package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

// Mode 0 toggles the favourite state of an item, any other mode updates a cart item.
class EditCartViewAction(private val presenter: EditShoppingCartDialogPresenter, private val payload: Any?, private val mode: Int) : MvpBasePresenter.ViewAction<EditShoppingCartDialogView> {
    override fun run(view: EditShoppingCartDialogView) {
        when (mode) {
            0 -> {

                // In mode 0 the payload must be a FavouriteItem; any other type fails the cast
                // with ClassCastException before a request starts. Inside the innermost block,
                // this is that item, and it is what the repository receives.
                with(view) {
                    with(presenter) {
                        with(payload as FavouriteItem) {

                                // The loading indicator is hidden before the request is made,
                                // while hideProgress is called in both result callbacks.
                                view.hideLoading()
                                createSingle()
                                        .flatMap { token ->
                                            interactor.repository.makeFoodFavouriteUnFavourite(token, this, disposables)
                                        }
                                        .observeOnMain()
                                        ?.subscribe(
                                                { success ->
                                                    view.hideProgress()
                                                    view.makeFoodFavouriteUnFavouriteSuccess(success)
                                                },
                                                { error ->
                                                    view.hideProgress()
                                                    view.showFavouriteError()

                                                }
                                        )?.let { disposables?.add(it) }

                        }

                    }
                }
            }
            else -> {

                with(view) {
                    with(presenter) {
                        // In every other mode the payload must be a FoodCart. On success the view
                        // is only told that the update finished and the returned carts are not
                        // passed along, while on failure the error's message text is shown.
                        with(payload as FoodCart) {

                                view.hideLoading()
                                createSingle()
                                        .flatMap { token ->
                                            interactor.repository.changeCartItem(token, this, disposables)
                                        }
                                        .observeOnMain()
                                        ?.subscribe(
                                                { shoppingCarts ->
                                                    view.hideProgress()
                                                    view.onCartItemUpdated()
                                                },
                                                { error ->
                                                    view.hideProgress()
                                                    view.showErrorMessage(error.message)

                                                }
                                        )?.let { disposables?.add(it) }

                        }

                    }
                }
            }
        }

    }
}
