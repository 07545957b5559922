/*
 * For each token, creates a Single that loads timings for the given restaurant id through the
 * store repository, passing the presenter's disposables and a fixed 1. It yields null until the
 * presenter has a store-detail interactor.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.repository.StoreInfoSubscriber
import com.app.foodmandu.model.restaurant.VendorTimingDto
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class VendorTimingTokenFunction(private val presenter: StoreDetailPresenter,private val restaurantId: String?):Function1<String, SingleSource<out List<VendorTimingDto>>?> {
    override fun invoke(token: String): SingleSource<out List<VendorTimingDto>>? {
        val interactor = presenter.storeDetailInteractor ?: return null
        return SingleCreate(StoreInfoSubscriber<List<VendorTimingDto>>(interactor.storeRepository,token,restaurantId,presenter.disposables,1))
    }

}
