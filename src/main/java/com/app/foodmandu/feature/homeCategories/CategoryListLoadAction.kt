/*
 * A Mosby view action that starts loading the home page layout. It reads the saved coordinates and
 * chains the presenter's String Single through TokenToSingleMapper into a layout request. The
 * response is delivered on the main thread to HomeCategoriesResponseHandler, and errors go to
 * HomeCategoryErrorHandler. The resulting subscription is added to the presenter's disposables.
 */
package com.app.foodmandu.feature.homeCategories

import androidx.fragment.app.FragmentActivity

import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class CategoryListLoadAction(val presenter: CategoryListPresenter, val activity : FragmentActivity, val listener : HomeCategoriesHttpService.HomeCategoriesListener )
    : MvpBasePresenter.ViewAction<CategoryListView> {

    override fun run(view: CategoryListView) {
        val v = view
        var latitude: String? = null
        var longitude: String? = null
        // Coordinates are read only when a user address is saved; otherwise both stay null.
        if (LocationPreference.userAddress != null) {
            latitude = LocationPreference.latitude
            longitude = LocationPreference.longitude
        }
        presenter.createSingle()
            .flatMap(TokenToSingleMapper(presenter, latitude, longitude))
            .observeOnMain()
            ?.subscribe(
                HomeCategoriesResponseHandler(
                    presenter,
                    activity,
                    listener
                ),
            HomeCategoryErrorHandler(listener)
            )?.let {
            // When disposables is null, the subscription is not added anywhere.
            presenter.disposables?.add(
                it
            )
        }
    }
}
