/*
 * Turns a token into a deferred Single that runs repository task 7 on the delivery-address
 * repository with the address id given at construction.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class DeleteUserAddressSourceFactory(
    private val presenter: CartCheckoutPresenter,
    private val addressId: String?
) : Function1<String, SingleSource<String>> {
    /**
     * A new subscriber is made per call, and a null address id is forwarded as it is.
     */
    override fun invoke(token: String): SingleSource<String> {
        val repository = presenter.manageDeliveryAddressInteractor.addressRepository
        // task 7: delete a delivery address
        return SingleCreate(
            RepositoryTaskSubscriber(repository, token, addressId, presenter.disposables, 7)
        )
    }
}
