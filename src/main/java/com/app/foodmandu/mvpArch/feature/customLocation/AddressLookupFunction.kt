/*
 * Ignores its string argument and returns a new Single over RepositoryTaskSubscriber, given the
 * presenter's repository and disposables, the stored latitude and longitude, and the argument 3.
 * SingleCreate runs that source on each subscription, so every subscriber triggers its own lookup.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.model.response.GetAddressResponse
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class AddressLookupFunction(
    private val presenter: DirectionMapPresenter,
    private val latitude: String,
    private val longitude: String,
) : (String) -> SingleSource<out GetAddressResponse> {
    override fun invoke(p0: String): SingleSource<out GetAddressResponse> {
        return SingleCreate(
            RepositoryTaskSubscriber(
                presenter.interactor.repository,
                latitude,
                longitude,
                presenter.disposables,
                3
            )
        )
    }
}
