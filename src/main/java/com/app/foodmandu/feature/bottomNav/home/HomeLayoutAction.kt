package com.app.foodmandu.feature.bottomNav.home

import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class HomeLayoutAction(val presenter: HomePresenter,
                       val activity: FragmentActivity,
                       val request: HomeHttpRequest)
    : MvpBasePresenter.ViewAction<MvpView> {


    override fun run(view: MvpView) {
        // Throws ClassCastException unless the attached view is a HomeView.
        val homeView = view as HomeView

        // The subscription is added to the presenter's disposables so it is cleared with them; if
        // observeOnMain or disposables yields null, nothing is tracked.
        presenter.createSingle()
                .flatMap(HomePageLayoutMapper(presenter))
                .observeOnMain()
                ?.subscribe(HomePageLayoutSuccess(
                        presenter = presenter,
                        activity = activity,
                        view = homeView,
                        request = request
                ), HomePageLayoutError(
                        request = request,
                        view = homeView)
                )
                ?.let { presenter.disposables?.add(it) }
    }

}
