/*
 * Builds the vendor rating request as a Single; its response and error handlers report status
 * failures through this repository.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.vedorRating.VendorRatingResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/**
 * The ratings and reviews of one vendor; VendorRatingResponseHandler uses its inherited
 * errorFromResponse.
 */
class VendorRatingRepository : BaseRepository() {

    /**
     * SingleCreate runs the RepositoryTaskSubscriber source once per subscription. The token,
     * vendorId, disposables and 18 are passed through unchanged.
     */
    fun getTask(token: String, vendorId: String?, disposables: CompositeDisposable?): Single<VendorRatingResponse> =
        SingleCreate(RepositoryTaskSubscriber<VendorRatingResponse>(this, token, vendorId, disposables, 18))
}
