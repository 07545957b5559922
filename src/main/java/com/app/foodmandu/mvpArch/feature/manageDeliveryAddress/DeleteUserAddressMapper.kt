package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Turns the token into the delete request for [addressId]; the answer is the server's message.
 */
internal class DeleteUserAddressMapper(private val presenter: ManageDeliveryAddressPresenter, private val addressId: String) : (String) -> SingleSource<String> {
    override fun invoke(token: String): SingleSource<String> = SingleCreate(
        RepositoryTaskSubscriber(presenter.manageDeliveryAddressInteractor.addressRepository, token, addressId, presenter.disposables, 7)
    )
}
