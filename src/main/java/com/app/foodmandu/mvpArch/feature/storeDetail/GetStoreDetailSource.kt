/*
 * Turns a token into a single that loads a store's detail for the user's coordinates and brand
 * filter, through a StoreRequestSubscriber over the restaurant repository, wrapped in
 * SingleCreate.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.repository.StoreRequestSubscriber
import com.app.foodmandu.model.restaurant.StoreDetailResponse
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate
import kotlin.jvm.internal.Ref

internal class GetStoreDetailSource(
    private val token: Ref.ObjectRef<String>,
    private val presenter: StoreDetailRevampPresenter,
    private val restaurantId: String?,
    private val currentLatitude: Double,
    private val currentLongitude: Double,
    private val brand: List<Int>?
) : (String) -> SingleSource<out StoreDetailResponse>? {

    override fun invoke(it: String): SingleSource<out StoreDetailResponse>? {
        // Written before the null checks, so the token is kept even when no source can be built.
        token.element = it
        // Null when the restaurant-detail interactor or its repository is unset, as before
        // attachView.
        return presenter.restaurantDetailInteractor?.restaurantRepository?.let { repository ->
            StoreRequestSubscriber<StoreDetailResponse>(
                brand,
                repository,
                it,
                restaurantId,
                currentLatitude,
                currentLongitude,
                presenter.disposables
            )
        }?.let {
            // SingleCreate defers the request until subscription; nothing is sent while this
            // source is only being built.
            SingleCreate(
                it
            )
        }
    }
}
