/*
 * Loads order history and bookmarks orders, each as a Single wrapped lazily around one request on
 * the order API service. Paired handler classes turn the reply into success or error on the outer
 * emitter. The response handler gets this repository so that errorFromResponse can build the
 * failure Throwable. observeOn moves results to the Android main thread, so subscribers' callbacks
 * run there.
 */
package com.app.foodmandu.mvpArch.feature.repository

import android.annotation.SuppressLint
import android.content.Context
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.orderHistory.OrderHistoryResponse
import com.app.foodmandu.network.APIService
import com.app.foodmandu.network.ApiClient
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class OrderHistoryRepository: BaseRepository() {

    @SuppressLint("CheckResult")
    fun getOrderHistory(context: Context,filterParam:HashMap<String,Any>?): Single<OrderHistoryResponse> {
        // filterParam goes to the API unchanged and may be null. Each subscription sends a fresh
        // request, and the inner Disposable is dropped.
        return  Single.create<OrderHistoryResponse>{event->
            ApiClient().getOrderApiService<APIService>(context)
                    .getOrderHistory(filterParam)
                    .subscribe(GetOrderHistoryResponseHandler(event,this),
                            GetOrderHistoryErrorHandler(event))
        }.observeOn(AndroidSchedulers.mainThread())

    }
    @SuppressLint("CheckResult")
    fun doOrderBookmark(context: Context,orderId:Int):Single<GeneralSuccessResponse>{
        // The request body is a one-entry map. For example, orderId 42 is sent as order_id = 42.
        val param = hashMapOf<String,Any>(
                "order_id" to orderId
        )
        // The bookmark request is sent only on subscription, not when this method is called.
        return  Single.create<GeneralSuccessResponse>{event->
             ApiClient().getOrderApiService<APIService>(context)
                 .getDoOrderBookmark(param)
                 .subscribe(DoOrderBookmarkResponseHandler(event,this),DoOrderBookmarkErrorHandler(event))
        }.observeOn(AndroidSchedulers.mainThread())

    }

}
