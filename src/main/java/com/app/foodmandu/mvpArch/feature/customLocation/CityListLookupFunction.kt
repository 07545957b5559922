/*
 * Ignores its string argument and returns a new Single over CityListSubscriber with the
 * presenter's repository and disposables; SingleCreate runs that source each time the Single is
 * subscribed.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.model.response.GetCityResponse
import com.app.foodmandu.mvpArch.feature.repository.CityListSubscriber
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class CityListLookupFunction(private val presenter: DirectionMapPresenter) : (String) -> SingleSource<out List<GetCityResponse>> {
    override fun invoke(p0: String): SingleSource<out List<GetCityResponse>> {
        return SingleCreate(
            CityListSubscriber(
                presenter.interactor.repository,
                presenter.disposables
            )
        )
    }
}
