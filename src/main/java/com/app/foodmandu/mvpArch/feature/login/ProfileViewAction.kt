/*
 * Loads data for the attached LoginView in one of two ways, chosen by message. Both ways start
 * from presenter.createSingle(). Through Function1Adapter, its String result is flat-mapped into a
 * second request built by UserProfileRequest or ShoppingCartRequest. The result is observed on the
 * main thread, and success and error go to separate handler objects. Each subscription is added to
 * the presenter's disposables when that set is not null.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

/**
 * [message] 0 loads the user profile, any other value loads the shopping cart.
 */
class ProfileViewAction(val presenter: LoginPresenter, val message: Int) : MvpBasePresenter.ViewAction<MvpView> {

    override fun run(view: MvpView) {
        when (message) {

            0 -> {
                val loginView = view as LoginView
                // Only the profile branch hides the loading indicator before it starts.
                loginView.hideLoading()
                val profileSingle = presenter.createSingle()
                // The number given to Function1Adapter does not change how the request function is
                // called. SingleFlatMap subscribes to whatever single that function returns.
                val loginSingleView = SingleFlatMap<String, Any>(profileSingle, Function1Adapter(UserProfileRequest(presenter), 0)).observeOnMain()

                // A null single ends the action, and no handlers are created.
                if (loginSingleView == null)
                    return

                val successHandler = UserProfileLoaded(loginView, presenter)
                val errorHandler = UserProfileError(loginView)
                val loginSubscriber = ConsumerSingleObserver<Any?>(Function1Adapter(successHandler, 1), Function1Adapter(errorHandler, 2))
                loginSingleView.subscribe(loginSubscriber)
                presenter.disposables?.let { disposables -> disposables.add(loginSubscriber) }
            }
            else -> {
                val loginView = view as LoginView
                val cartSingle = presenter.createSingle()
                // Same chain as the profile branch, but ShoppingCartRequest builds the second
                // request from the emitted String.
                val cartSingleView = SingleFlatMap<String, Any>(cartSingle, Function1Adapter(ShoppingCartRequest(presenter), 7)).observeOnMain()

                if (cartSingleView == null)
                    return

                val successHandler = ShoppingCartLoaded(loginView)
                val errorHandler = ShoppingCartError(loginView)
                val loginSubscriber = ConsumerSingleObserver<Any?>(Function1Adapter(successHandler, 8), Function1Adapter(errorHandler, 9))
                cartSingleView.subscribe(loginSubscriber)
                presenter.disposables?.let { disposables -> disposables.add(loginSubscriber) }
            }
        }
    }
}
