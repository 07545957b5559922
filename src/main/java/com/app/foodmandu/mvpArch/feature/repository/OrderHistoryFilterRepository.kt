/*
 * Fetches the vendors of earlier orders as a Single whose result is delivered on the Android main
 * thread. The paired response and error handlers decide success or failure, and this repository is
 * handed to the response handler for building errors.
 */
package com.app.foodmandu.mvpArch.feature.repository

import android.annotation.SuppressLint
import android.content.Context
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.orderHistoryFilter.OrderFilterList
import com.app.foodmandu.network.APIService
import com.app.foodmandu.network.ApiClient
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class OrderHistoryFilterRepository: BaseRepository() {

    @SuppressLint("CheckResult")
    fun getPreviouslyOrderVendorList(context: Context): Single<List<OrderFilterList>> {
        // The lambda runs once per subscriber, so each subscription creates a new ApiClient and
        // sends a new request. The Disposable from the inner subscribe is not kept, which the
        // CheckResult suppression silences.
        return Single.create<List<OrderFilterList>>{ event->
             ApiClient().getOrderApiService<APIService>(context)
                 .getPreviouslyOrderedVendorFilter()
                 .subscribe(PreviouslyOrderVendorListResponseHandler(event,this),PreviouslyOrderVendorListErrorHandler(event))
        }.observeOn(AndroidSchedulers.mainThread())
    }
}
