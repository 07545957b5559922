/*
 * View contract for showing categories; the star-projected ArrayList accepts a list of any element
 * type, or null.
 */
package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.HomeSubCategoryDTO

import java.util.ArrayList

interface CategoryListView : BaseView {

    fun showCategories(categories: ArrayList<*>?)

}
