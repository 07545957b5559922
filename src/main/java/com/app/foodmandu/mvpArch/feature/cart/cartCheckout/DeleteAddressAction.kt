/*
 * Deletes one saved user address: shows progress, flat-maps presenter.createSingle() into the
 * delete request for addressId, and routes the outcome to a success or error handler. The observer
 * is kept in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class DeleteAddressAction(
    val presenter: CartCheckoutPresenter,
    val addressId: String?,
    val position: Int
) : MvpBasePresenter.ViewAction<CartCheckoutView> {

    override fun run(view: CartCheckoutView) {
        view.showProgress()
        val create = presenter.createSingle()
        val single = SingleFlatMap(create, Function(DeleteUserAddressSourceFactory(presenter, addressId))).observeOnMain()
        if (single != null) {
            // Both handlers get position, so the view can locate the list entry whether the delete
            // succeeds or fails.
            val observer = ConsumerSingleObserver(
                Consumer(DeleteUserAddressSuccessHandler(view, position)),
                Consumer(DeleteUserAddressError(view, position)))
            single.subscribe(observer)
            presenter.disposables?.add(observer)
        }
    }
}
