/*
 * Runs on the attached map view to look up the address for one latitude and longitude pair, passed
 * as strings. The value from the presenter's createSingle is flat-mapped through
 * AddressLookupFunction. The outcome goes to AddressResultHandler or AddressErrorHandler, each
 * wrapped in Function1Adapter so RxJava can call it.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AddressLoadAction(
    val presenter: DirectionMapPresenter,
    val latitude : String,
    val longitude : String
) : MvpBasePresenter.ViewAction<DirectionMapView> {
 
    override fun run(directionMapView: DirectionMapView) {
        directionMapView.hideLoading()
        val single = presenter.createSingle().flatMap(Function1Adapter(AddressLookupFunction(presenter, latitude, longitude), 3)).observeOnMain()
        if (single != null) {

            val subscribe: Disposable = single.subscribe(
                Function1Adapter(AddressResultHandler(directionMapView), 4), Function1Adapter(AddressErrorHandler(directionMapView), 5)
            )
            // The subscription is kept only if the presenter has a composite; otherwise nothing
            // holds it.
            val disposables: CompositeDisposable? = presenter.disposables
            if (disposables != null) {
                disposables.add(subscribe)
            }
        }
    }
}
