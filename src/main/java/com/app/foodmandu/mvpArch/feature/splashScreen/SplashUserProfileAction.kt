/*
 * Either loads the user's profile or resumes social login, depending on what splash is. As a view
 * action, the presenter's base Single is flat-mapped into a user info request. That request is
 * observed on the main thread, and its result or error goes to the view. The observer joins the
 * presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

/**
 * Acts as a view action when built with the presenter and as a token listener when built with the activity.
 */
class SplashUserProfileAction(
    private val splash: Any
) : MvpBasePresenter.ViewAction<SplashScreenView>,
    FoodManduRestClient.AccessTokenTaskCompleteListener {
    override fun run(view: SplashScreenView) {
        val presenter = splash as SplashScreenPresenter
        val create = presenter.createSingle()
        val single = SingleFlatMap<Any, Any>(create, RxFunctionAdapter(UserInfoSourceFunction(presenter), 7)).observeOnMain()
        if (single != null) {
            val profileSuccess = RxFunctionAdapter(UserInfoLoadedCallback(view), 8)
            val profileError = RxFunctionAdapter(UserInfoErrorCallback(view), 9)
            val routine = ConsumerSingleObserver<Any?>(profileSuccess, profileError)
            single.subscribe(routine)
            val disposable = presenter.disposables
            disposable?.add(routine)
        }
    }

    /**
     * The received token is not used; login relies on the social data Util already holds.
     */
    override fun onTokenReceived(token: String?) {
        val activity = splash as SplashScreenActivity
        activity.loginWithSocial(Util.getSocialLoginData())
    }
}
