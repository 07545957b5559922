/*
 * Fetches the home-layout items of a vendor page and toggles a food item's favourite state.
 * getVendorDetail wraps the callback-based authenticated GET in an RxJava Single, parses the body
 * with Gson, and routes the outcome to a GetVendorResult listener. The caller owns the returned
 * Disposable. addFavouriteItem hands its arguments straight to ShoppingCartRepository.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.repository.StoreRepository
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.ErrorResponseBuilder
import com.app.foodmandu.model.response.homePageLayout.Items
import com.app.foodmandu.network.FoodManduRestClient
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.single.SingleCreate

class StoreDetailInteractor {

    /** Told the home-layout items a vendor's page holds, or why they could not be had. */
    interface GetVendorResult {
        fun onGetVendorFailed(message: String)

        fun onGetVendorSuccess(items: MutableList<Items>)
    }

    /** Loads the items of the vendor page at vendorUrl through the legacy client. */
    fun getVendorDetail(vendorUrl: String, result: GetVendorResult): Disposable =
        Single.create(SingleOnSubscribe<MutableList<Items>> { emitter ->
            FoodManduRestClient.sendAuthenticatedGet(null, vendorUrl, object : AsyncHttpResponseHandler {
                override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
                    // A null body is parsed as an empty string, and Gson returns null for empty
                    // input; the next line turns that null into an empty list.
                    val items = Gson().fromJson(String(responseBody ?: ByteArray(0)), Array<Items>::class.java)
                    emitter.onSuccess(items?.toMutableList() ?: ArrayList())
                }

                override fun onFailure(statusCode: Int, responseBody: String?, error: Throwable?) {
                    // Only the error body shapes the message sent to onGetVendorFailed; the status
                    // code and throwable are dropped.
                    emitter.onError(Throwable(ErrorResponseBuilder.buildErrorMessage(responseBody)))
                }

                override fun onServiceUnavailable(message: String?) {
                    // A null message reaches onGetVendorFailed as an empty string through orEmpty
                    // in subscribe.
                    emitter.onError(Throwable(message))
                }

                // The success and failure callbacks already end the Single, so finish has nothing
                // left to signal.
                override fun onFinish() {}
            })
        }).subscribe({ result.onGetVendorSuccess(it) }, { result.onGetVendorFailed(it.message.orEmpty()) })

    val storeRepository = StoreRepository()
    val shoppingCartRepository= ShoppingCartRepository()
    //delegates the favourite item request to the shopping cart repository
    fun addFavouriteItem(storeId: String?, favouriteItem: FavouriteItem, compositeDisposable: CompositeDisposable?): SingleCreate<GeneralSuccessResponse> {
        // The repository's Single is returned as is, and a null storeId is passed through
        // unchanged.
        return shoppingCartRepository.makeFoodFavouriteUnFavourite(storeId,favouriteItem,compositeDisposable)

    }
}
