/*
 * Loads home page layout data through the delivery address presenter. Its createSingle is
 * flat-mapped through HomePageLayoutMapper and observed on the main thread. Both handlers report
 * to fragmentCallback, and the success handler also gets the activity.
 */
package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class HomePageDataAction(val presenter: ManageDeliveryAddressPresenter, val activity: FragmentActivity, val fragmentCallback: HomePageDataCallback) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        // The cast only checks the view type; the view itself is not used after this line.
        view as ManageDeliveryAddressView
        presenter.createSingle()
            .flatMap(HomePageLayoutMapper(presenter)::invoke)
            .observeOnMain()
            ?.also {
                it.subscribe(
                    HomePageLayoutSuccessHandler(activity, fragmentCallback)::invoke,
                    HomePageLayoutErrorHandler(fragmentCallback)::invoke
                )
                    .let { disposable -> presenter.disposables?.add(disposable) }
            }
    }
}
