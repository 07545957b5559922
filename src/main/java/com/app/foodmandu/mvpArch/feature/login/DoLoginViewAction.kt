/*
 * Runs the e-mail and password login on the attached LoginView after LoginViewAction has validated
 * the input. It clears the stored access token, wraps the login repository call in a Single,
 * observes the result on the main thread, sends success to DoLoginSuccess and errors to
 * DoLoginError, and keeps the subscription in the given CompositeDisposable.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.util.prefs.Prefs
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate

class DoLoginViewAction(val presenter: LoginPresenter, val email: String, val password: String, val disposable: CompositeDisposable?) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        val loginView = view as LoginView
        loginView.hideLoading()
        // Cleared before the request starts, so no stored token remains even if this login fails.
        Prefs.remove("key_prefs_access_token")
        val loginInteractor = presenter.loginInteractor
        // Stays null when the presenter has no interactor or the interactor has no repository.
        var create: SingleCreate<*>? = null
        if (loginInteractor != null) {
            val loginRepository = loginInteractor.loginRepository
            if (loginRepository != null) {
                create = SingleCreate<LoginResponseDto>(RepositoryTaskSubscriber(loginRepository, email, password, disposable, 6))
            }
        }
        val loginSingleView = create.observeOnMain()

        // A null single ends the action without subscribing or tracking anything.
        if (loginSingleView != null) {

            val successHandler = DoLoginSuccess(loginView)
            val errorHandler = DoLoginError(loginView)
            val loginSubscriber = ConsumerSingleObserver<Any?>(Function1Adapter(successHandler, 3), Function1Adapter(errorHandler, 4))
            loginSingleView.subscribe(loginSubscriber)
            // With a null disposable the subscription still runs, but it is not tracked for later
            // disposal.
            disposable?.add(loginSubscriber)
        }

    }
}
