/*
 * Turns a token into a Single of CityStatus for the location given at construction, wrapping an
 * ApiCallOnSubscribe in SingleCreate so its subscribe runs on each subscription.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.location.Location
import com.app.foodmandu.feature.shared.repository.ApiCallOnSubscribe
import com.app.foodmandu.model.cityStatus.CityStatus
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class CityStatusSourceMapper(
    private val presenter: HomePresenter,
    private val location: Location
) :
    (String) -> SingleSource<out CityStatus> {
    /**
     * Passes the token, the location, the presenter's disposables and the literal 2 as the last
     * argument.
     */
    override fun invoke(token: String): SingleSource<out CityStatus> =
        SingleCreate(
            ApiCallOnSubscribe<CityStatus>(
                presenter.homeInteractor.homeRepository,
                token,
                location,
                presenter.disposables,
                2
            )
        )
}
