/*
 * Wraps the home page layout request in a cold Single built from ApiCallOnSubscribe.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class HomePageLayoutRepository : BaseRepository() {

    /**
     * Nothing runs until subscription, and each new subscriber calls the same ApiCallOnSubscribe
     * again, with arr, the disposables and selector 1.
     */
    fun getHomePageLayout(
        arr: String,
        compositeDisposable: CompositeDisposable?
    ): Single<HomePageLayoutResponse> = Single.create(
        ApiCallOnSubscribe(
        this,
        arr,
        compositeDisposable,
        1
    ))

}
