/*
 * Builds the Single for the store detail request. Each token is first written to tokenRef. Then a
 * StoreRequestSubscriber is wrapped in SingleCreate, given brand, restaurantDetailInteractor's
 * restaurant repository, restaurantId, the coordinates and the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.repository.StoreRequestSubscriber
import com.app.foodmandu.model.restaurant.StoreDetailResponse
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate
import kotlin.jvm.internal.Ref

internal class StoreDetailSource(val tokenRef: Ref.ObjectRef<String>, val presenter: StoreDetailRevampFragmentPresenter, val restaurantId: String?, val currentLatitude: Double, val currentLongitude: Double, val brand: List<*>) : Function1<String, SingleSource<StoreDetailResponse>?> {

    override fun invoke(token: String): SingleSource<StoreDetailResponse>? {
        // The write happens even when the interactor is null, so whoever holds the same Ref can
        // read the token afterwards.
        tokenRef.element = token
        // A null restaurantDetailInteractor yields null; otherwise no request runs until the
        // Single is subscribed.
        return presenter.restaurantDetailInteractor?.let {
            SingleCreate(StoreRequestSubscriber<StoreDetailResponse>(brand, it.restaurantRepository, token, restaurantId, currentLatitude, currentLongitude, presenter.disposables))
        }
    }
}
