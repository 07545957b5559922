/*
 * Runs the home page layout load as a Mosby view action against a HomeView. The presenter's Single
 * is flat-mapped through HomePageLayoutSourceMapper. The result goes through observeOnMain and is
 * then subscribed, with HomePageLayoutViewUpdater taking each value and HomePageLayoutErrorHandler
 * taking failures. The resulting subscription is handed to the presenter's disposables.
 */
package com.app.foodmandu.feature.bottomNav.home

import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class HomeLayoutAction(val presenter: HomePresenter,
                       val activity: FragmentActivity,
                       val request: HomeCategoriesHttpService.HomeCategoriesListener)
    : MvpBasePresenter.ViewAction<HomeView> {


    /**
     * The view passed in is the one the updater and error handler write to, so results land on the
     * view given at run time.
     */
    override fun run(view: HomeView) {
        val homeView = view

        // Both ?. steps can skip work: a null from observeOnMain means nothing subscribes, and a
        // null disposables leaves the subscription untracked.
        presenter.createSingle()
                .flatMap(FunctionCallbackAdapter(HomePageLayoutSourceMapper(presenter), 14))
                .observeOnMain()
                ?.subscribe(FunctionCallbackAdapter(HomePageLayoutViewUpdater(
                        presenter = presenter,
                        activity = activity,
                        view = homeView,
                        listener = request
                ), 15), FunctionCallbackAdapter(HomePageLayoutErrorHandler(
                        listener = request,
                        view = homeView), 16)
                )
                ?.let { presenter.disposables?.add(it) }
    }

}
