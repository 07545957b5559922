/*
 * Runs a category sort request for a list view. When run, it checks the connection and builds a
 * single from CategorySortSource with every filter and sort argument. The result is observed on
 * the main thread and goes to CategorySortOnSuccess or CategorySortOnError. The subscription is
 * added to the presenter's disposables collection.
 */
package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.feature.shared.repository.CategorySortSource
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.operators.single.SingleCreate

class SortCategoryListAction(private val presenter: CategoryListPresenter,
                             private val lower_bound: Double?,
                             private val upper_bound: Double?,
                             private val locationId: Int?,
                             private val cuisineId: Int?,
                             private val groupId: Int?,
                             private val filter:String?,
                             private val sortMethod:Int,
                             private val sortBy:Boolean,
                             private val common_categories:Boolean) : MvpBasePresenter.ViewAction<CategoryListView>{

    override fun run(view: CategoryListView) {
        // With no connection no request is made, and the progress indicator is hidden so the view
        // does not stay in a loading state.
        if (!view.isConnected()) {
            view.hideProgress()
            return
        }

        SingleCreate(CategorySortSource(lower_bound,upper_bound,locationId,cuisineId,groupId,filter,sortMethod,sortBy,common_categories)).observeOnMain()
                .also {
                    it?.subscribe(
                            CategorySortOnSuccess(view) ,
                            CategorySortOnError(view)
                    )
                            ?.let { disposable -> presenter.disposables?.add(disposable) }
                }
    }
}
