/*
 * Starts one of seven apiInterface requests when a Single built on it is subscribed, picking the
 * request by kind and casting repository and payload to the types that request expects. The
 * request's Single is subscribed with a ConsumerSingleObserver whose success and error consumers
 * come from factory methods on the cast repository, each given the outer emitter. The observer is
 * then added to disposables when one is given.
 */
package com.app.foodmandu.feature.shared.repository

import android.location.Location
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.checkout.CheckoutValidate
import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass
import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.util.extensions.toJsonRequestBody
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver

// kind selects which repository call runs on subscribe
class ApiCallOnSubscribe<T>(val repository: BaseRepository, val token: String, val payload: Any?, val disposables: CompositeDisposable?, val kind: Int) : SingleOnSubscribe<T> {
    /**
     * Runs once per subscription; when used through Single.create, a ClassCastException thrown
     * here from a mismatched repository or payload reaches the emitter as an error rather than the
     * caller.
     */
    override fun subscribe(emitter: SingleEmitter<T>) {
        // The handlers emit the type the caller's Single was created with.
        @Suppress("UNCHECKED_CAST")
        val e = emitter as SingleEmitter<Any?>
        // Kinds 3 and 4 both need an OrderRepository, and any value outside 0 through 5, negatives
        // included, falls to the last branch.
        when (kind) {
            0 -> {
                with(repository as CheckOutRepository) {
                    // With a null apiInterface no request is made, and the let block runs only
                    // when the chained result is non-null.
                    apiInterface?.validateRequest(
                        token,
                        (payload as CheckoutValidate).toJsonRequestBody()
                    ).observeOnMain()?.let { single ->
                        val observer = ConsumerSingleObserver(validateRequestSuccess(e, this), validateRequestFailure(e))
                        single.subscribe(observer)
                        // Disposing the composite disposes this observer and so cancels the
                        // request; if the composite is already disposed, add disposes the observer
                        // at once, and with null disposables the request is not tracked.
                        disposables?.add(observer)
                    }
                }
            }
            1 -> {
                with(repository as DeleteAccountRepository) {
                    apiInterface?.deleteAccount(
                        token,
                        (payload as DeleteAccountRequest).toJsonRequestBody()
                    ).observeOnMain()?.let { single ->
                        val observer = ConsumerSingleObserver(deleteAccountSuccess(e, this), deleteAccountFailure(e))
                        single.subscribe(observer)
                        disposables?.add(observer)
                    }
                }
            }
            2 -> {
                with(repository as HomeRepository) {
                    // The nullable cast accepts a null payload, but a non-null payload of another
                    // type throws.
                    val location = payload as Location?
                    val latitude = location?.latitude.toString()
                    val longitude = location?.longitude.toString()
                    apiInterface?.callCityStatus(token, latitude, longitude).observeOnMain()?.let { single ->
                        val observer = ConsumerSingleObserver(callCityStatusSuccess(e, this), callCityStatusFailure(e))
                        single.subscribe(observer)
                        disposables?.add(observer)
                    }
                }
            }
            3 -> {
                with(repository as OrderRepository) {
                    // Here and in kind 5 the payload must be a String, passed as the second
                    // argument after token.
                    apiInterface?.getOrderHistoryDetail(token, payload as String).observeOnMain()?.let { single ->
                        val observer = ConsumerSingleObserver(getOrderHistoryDetailSuccess(e, this), getOrderHistoryDetailFailure(e))
                        single.subscribe(observer)
                        disposables?.add(observer)
                    }
                }
            }
            4 -> {
                with(repository as OrderRepository) {
                    apiInterface?.postReorder(
                        token,
                        (payload as ReOrderDataClass).toJsonRequestBody()
                    ).observeOnMain()?.let { single ->
                        val observer = ConsumerSingleObserver(postReorderSuccess(e, this), postReorderFailure(e))
                        single.subscribe(observer)
                        disposables?.add(observer)
                    }
                }
            }
            5 -> {
                with(repository as RestaurantRepository) {
                    apiInterface?.getVendorTiming(token, payload as String).observeOnMain()?.let { single ->
                        val observer = ConsumerSingleObserver(getVendorTimingSuccess(e, this), getVendorTimingFailure(e))
                        single.subscribe(observer)
                        disposables?.add(observer)
                    }
                }
            }
            else -> {
                // Here token carries the vendor id and payload the token.
                with(repository as VendorRepository) {
                    apiInterface?.vendorAvailability(token, payload as String).observeOnMain()?.let { single ->
                        val observer = ConsumerSingleObserver(checkVendorSuccess(e, this), checkVendorFailure(e))
                        single.subscribe(observer)
                        disposables?.add(observer)
                    }
                }
            }
        }

    }
}
