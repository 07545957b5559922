/*
 * Builds the food search for one page. Given an auth header, it wraps a SearchSubscriber over the
 * presenter's repository in a Single, passing the keyword, page number, page size, the presenter's
 * disposables and a trailing 1.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.feature.shared.repository.SearchSubscriber
import com.app.foodmandu.model.RestaurantSearchDTO
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class FoodSearchRequest(
    private val presenter: UniversalSearchPresenter,
    private val keyword: String?,
    private val pageNo: Int?,
    private val pageSize: Int?
) : Function1<String, SingleSource<out List<RestaurantSearchDTO>>> {
    override operator fun invoke(authHeader: String): SingleSource<out List<RestaurantSearchDTO>> {
        val repo = presenter.interactor.repository
        return SingleCreate(SearchSubscriber(repo, authHeader, keyword, pageNo, pageSize, presenter.disposables, 1))
    }
}
