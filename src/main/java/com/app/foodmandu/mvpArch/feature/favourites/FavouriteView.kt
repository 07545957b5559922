/*
 * View contract that receives each loaded page of favourite vendors as HomeSubCategoryDTO entries.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.HomeSubCategoryDTO

interface FavouriteView : BaseView {
    fun showFavourites(favourites: ArrayList<HomeSubCategoryDTO?>)
}
