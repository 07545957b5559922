/*
 * On a failed category load, gives the view an empty HomeSubCategoryDTO list rather than nothing,
 * then prints the stack trace.
 */
package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.model.HomeSubCategoryDTO

import io.reactivex.functions.Consumer

import java.util.ArrayList

internal class CategorySortOnError(private val view: CategoryListView) : Consumer<Throwable> {

    override fun accept(v: Throwable) {
        val mainCategoryList = ArrayList<HomeSubCategoryDTO>()
        view.showCategories(mainCategoryList)
        v.printStackTrace()

    }
}
