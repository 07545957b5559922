/*
 * Deletes one delivery address as a Mosby view action. run hides the view's loading state, then
 * chains the presenter's createSingle into DeleteUserAddressMapper for addressId. The outcome is
 * reported on the main thread to DeleteUserAddressSuccess or DeleteUserAddressError.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class DeleteUserAddressAction(val presenter: ManageDeliveryAddressPresenter, val addressId:String):MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        view as ManageDeliveryAddressView
        presenter.apply {
            view.hideLoading()

            this.createSingle()
                .flatMap(DeleteUserAddressMapper(this,addressId)::invoke)
                .observeOnMain()
                ?.also {
                    it.subscribe(
                        DeleteUserAddressSuccess(view)::invoke,
                        DeleteUserAddressError(view)::invoke)
                        .let {
                            // The subscription is kept in the presenter's disposables unless that
                            // field is null.
                            disposables?.add(it)
                        }
                }
        }
    }
}
