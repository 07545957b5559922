package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.content.Context
import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter

/**
 * Request callbacks reach the repository through interactor.repository and share the presenter's
 * disposables.
 */
class UniversalSearchPresenter : BasePresenter<UniversalSearchView>() {
    val homeInteractor: HomeInteractor = HomeInteractor()
    val interactor: UniversalSearchInteractor = UniversalSearchInteractor()

    /** The stored store config and the app info (version check, store config) of the screen's start. */
    fun loadInitialData(activity: UniversalSearchActivity) {
        ifViewAttached(StoreInfoViewAction(this))
        ifViewAttached(VersionCodeViewAction(this, activity))
    }

    /**
     * One page of restaurants for the keyword, from the position [latitude]/[longitude], sorted by
     * [sortType]; [keywordSource] tells how the keyword was entered.
     */
    fun searchVendors(
        context: Context, keyword: String?, page: Int?, latitude: String?, longitude: String?,
        sortType: Int?, keywordSource: String?, showOpenOnly: Boolean?
    ) = ifViewAttached(
        UniversalSearchRestaurantViewAction(this, context, keyword, page, latitude, longitude, sortType, keywordSource, showOpenOnly)
    )

    /** One page of foods for the keyword. */
    fun searchFoodItems(keyword: String?, page: Int?) = ifViewAttached(UniversalSearchFoodViewAction(this, keyword, page))
}
