/*
 * Builds the restaurant search for one page. Given an auth header, it wraps a
 * UniversalRestaurantSearchSubscriber over the presenter's repository in a Single. It passes the
 * keyword, paging, location, sort, keyword source, open-only flag and the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.feature.shared.repository.UniversalRestaurantSearchSubscriber
import com.app.foodmandu.model.CategoryResult
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class RestaurantSearchRequest(
    private val presenter: UniversalSearchPresenter,
    private val keyword: String?,
    private val pageNo: Int?,
    private val pageSize: Int?,
    private val locationLat: String?,
    private val locationLng: String?,
    private val sortBy: Int?,
    private val keywordSource: String?,
    private val showOpenOnly: Boolean?
) : Function1<String, SingleSource<out List<CategoryResult>>> {
    override operator fun invoke(authHeader: String): SingleSource<out List<CategoryResult>> {
        // The interactor and its repository are vals, so every request from one presenter shares a
        // single repository instance.
        val repo = presenter.interactor.repository
        return SingleCreate(UniversalRestaurantSearchSubscriber(
            repo, authHeader, keyword, pageNo, pageSize,
            locationLat, locationLng, sortBy, keywordSource, showOpenOnly, presenter.disposables))
    }
}
