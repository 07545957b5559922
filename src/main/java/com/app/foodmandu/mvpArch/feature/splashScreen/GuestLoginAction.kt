/*
 * Starts a guest login against the splash view. A repository task is wrapped in a Single,
 * delivered on the main thread, and routed to success and error callbacks bound to the view. The
 * observer is added to the presenter's disposables so it can be disposed with the presenter.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate

class GuestLoginAction(
    private val refreshToken: String?,
    private val presenter: SplashScreenPresenter
) : MvpBasePresenter.ViewAction<SplashScreenView> {
    override fun run(view: SplashScreenView) {
        // Use the refresh token grant when a refresh token is present, otherwise the password grant.
        val str: String = if (refreshToken != null && refreshToken.length != 0) "refresh_token" else "password"
        val disposable = presenter.disposables
        val repository = presenter.splashScreenInteractor.splashScreenRepository
        val workerTask = RepositoryTaskSubscriber<Any>(
            repository,
            str,
            refreshToken,disposable,
            16
        )
        val single = SingleCreate(workerTask).observeOnMain()
        // If observeOnMain yields null, nothing subscribes and neither callback runs.
        if (single != null) {
            val guestSuccess = RxFunctionAdapter(DoGuestLoginSuccessCallback(view), 0)
            val guestError = RxFunctionAdapter(DoGuestLoginErrorCallback(view), 1)
            val observer = ConsumerSingleObserver<Any?>(guestSuccess, guestError)
            single.subscribe(observer)
            val disposables = presenter.disposables
            disposables?.add(observer)
        }
    }
}
