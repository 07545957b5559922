/*
 * Exposes each store-related API call as an RxJava Single: the call is wrapped in Single.create
 * and subscribed with a response handler and an error handler that both report to the same
 * emitter. Response handlers get the repository too, e.g. StoreProductResponseHandler uses it for
 * errorFromResponse, while error handlers get only the emitter. Nothing is requested until the
 * returned Single is subscribed, and each subscription makes a new call.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.ar.ARPreResult
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.model.restaurant.VendorTimingDto
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

class StoreRepository : BaseRepository()
{
    fun makeVendorFavouriteUnFavourite(vendorId: Int): Single<GeneralSuccessResponse>
    {
        // The app's API client serves the store calls too.
        val serverApi = apiInterface
        // The block runs once per subscriber; the Single ends only when one of the two handlers
        // signals the emitter.
        return Single.create<GeneralSuccessResponse> { event ->
            serverApi.vendorFavourite(vendorId = vendorId).subscribeBy(
                onSuccess = VendorFavouriteResponseHandler(event, this),
                onError = VendorFavouriteErrorHandler(event)
            )
        }
    }

    fun getVendorTiming(id: Int): Single<List<VendorTimingDto>>
    {
        val serverApi = apiInterface
        return Single.create<List<VendorTimingDto>> { event ->
            serverApi.vendorTimings(id).subscribeBy(
                onSuccess = VendorTimingResponseHandler(event, this),
                onError = VendorTimingErrorHandler(event)
            )
        }
    }

    /**
     * The four store lookups take the vendor id as a String, while the favourite and timing calls
     * take Int ids.
     */
    fun getStoreProduct(vendor_id: String): Single<StoreProductResponse> {
        val serverApi = apiInterface
        return Single.create<StoreProductResponse> { event ->
            serverApi.getStoreProducts(vendorId = vendor_id).subscribeBy(
                onSuccess = StoreProductResponseHandler(event, this),
                onError = StoreProductErrorHandler(event)
            )
        }
    }

    /**
     * An empty category list from a 2xx still passes the non-null body check in
     * StoreCategoryResponseHandler.
     */
    fun getStoreCategory(vendor_id: String): Single<List<StoreCategoryResponseItem>> {
        val serverApi = apiInterface
        return Single.create<List<StoreCategoryResponseItem>> { event ->
            serverApi.getStoreCategory(vendorId = vendor_id).subscribeBy(
                onSuccess = StoreCategoryResponseHandler(event, this),
                onError = StoreCategoryErrorHandler(event)
            )
        }
    }

    /**
     * Failures here differ from the sibling calls: FavouriteProductErrorHandler prints the stack
     * trace and swaps non-undeliverable errors for a fixed message.
     */
    fun getFavouriteProduct(vendor_id: String): Single<List<StoreProductsItem>> {
        val serverApi = apiInterface
        return Single.create<List<StoreProductsItem>> { event ->
            serverApi.getFavouriteProduct(vendorId = vendor_id).subscribeBy(
                onSuccess = FavouriteProductResponseHandler(event, this),
                onError = FavouriteProductErrorHandler(event)
            )
        }
    }

    fun preResultArGame(): Single<ARPreResult> {
        val serverApi = apiInterface
        return Single.create<ARPreResult> { event ->
            serverApi.PreResultArGameObservable().subscribeBy(
                onSuccess = PreResultArGameResponseHandler(event, this),
                onError = PreResultArGameErrorHandler(event)
            )
        }
    }

    /**
     * vendor_id is passed positionally here, unlike the named vendorId argument in the other store
     * lookups.
     */
    fun getStoreDetails(vendor_id: String): Single<List<VendorDetailDto>> {
        val serverApi = apiInterface
        return Single.create<List<VendorDetailDto>> { event ->
            serverApi.getStoreDetails(vendor_id).subscribeBy(
                onSuccess = StoreDetailsResponseHandler(event, this),
                onError = StoreDetailsErrorHandler(event)
            )
        }
    }

    /**
     * prizeText and shopId are forwarded unchanged and in that order to claimPrizesObservable.
     */
    fun claimARPrize(prizeText:String, shopId:Int): Single<GeneralSuccessResponse> {
        val serverApi = apiInterface
        return Single.create<GeneralSuccessResponse> { event ->
            serverApi.claimPrizesObservable(prizeText,shopId).subscribeBy(
                onSuccess = ClaimARPrizeResponseHandler(event, this),
                onError = ClaimARPrizeErrorHandler(event)
            )
        }
    }
}
