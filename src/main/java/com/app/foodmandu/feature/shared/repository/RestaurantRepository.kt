package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.restaurant.VendorDetailDto
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Vendor details, timings, menus and favourites, through the shared dispatchers.
 */
class RestaurantRepository : BaseRepository() {

    /** The vendor lookup by id and location (the same request as the restaurant screen's). */
    fun restaurantData(
        token: String, vendorId: String?, latitude: Double, longitude: Double, disposables: CompositeDisposable?
    ): Single<List<VendorDetailDto>> =
        SingleCreate(SearchSubscriber<List<VendorDetailDto>>(this, token, vendorId, latitude, longitude, disposables, 0))
}
