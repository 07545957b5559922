/*
 * Runs one of two login flows on the attached LoginView, chosen by the private mode that each
 * public constructor sets. In mode 0, a SocialLoginRequest is sent through the interactor's
 * repository, and the result goes to SocialLoginSuccess or SocialLoginError on the main thread. In
 * the other flow, an e-mail and password are checked, and if both pass, a DoLoginViewAction is
 * handed to the presenter to make the request. Subscriptions go into the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.R
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.mvpArch.feature.repository.ApiCallOnSubscribe
import com.app.foodmandu.util.FormValidation
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate

/**
 * mode 0: social login with [input] as the request and [payload] as the [SocialLogin];
 * otherwise: validates [input] (e-mail) and [payload] (password) and then logs in.
 */
class LoginViewAction private constructor(val mode: Int, val presenter: LoginPresenter, val input: Any?, val payload: Any?) : MvpBasePresenter.ViewAction<MvpView> {

    /**
     * Only this constructor puts a SocialLoginRequest and a SocialLogin into input and payload,
     * which is why run can cast them back in mode 0.
     */
    constructor(presenter: LoginPresenter, loginRequest: SocialLoginRequest, socialLogin: SocialLogin) : this(0, presenter, loginRequest, socialLogin)

    /**
     * Any mode other than 0 takes the validation branch, and this constructor uses 1.
     */
    constructor(email: String, password: String, presenter: LoginPresenter) : this(1, presenter, email, password)

    override fun run(view: MvpView) {
        when (mode) {

            0 -> {
                val loginView = view as LoginView
                loginView.hideLoading()
                val loginInteractor = presenter.loginInteractor
                var create: SingleCreate<*>? = null
                if (loginInteractor != null) {
                    val disposables = presenter.disposables
                    val loginRequest = input as SocialLoginRequest
                    val loginRepository = loginInteractor.loginRepository
                    if (loginRepository != null) {
                        create = SingleCreate<LoginResponseDto>(ApiCallOnSubscribe(loginRepository, loginRequest, disposables, 2))
                    }
                }
                val loginSingleView = create.observeOnMain()

                // create is still null when the interactor or repository is missing, and in that
                // case the action stops after hideLoading without subscribing.
                if (loginSingleView == null)
                    return

                // The SocialLogin passed to the constructor goes to the success handler together
                // with the view.
                val successHandler = SocialLoginSuccess(loginView, payload as SocialLogin)
                val errorHandler = SocialLoginError(loginView)
                val loginSubscriber = ConsumerSingleObserver<Any?>(Function1Adapter(successHandler, 5), Function1Adapter(errorHandler, 6))
                loginSingleView.subscribe(loginSubscriber)
                presenter.disposables?.add(loginSubscriber)
            }
            else -> {
                val loginView = view as LoginView
                val email = input as String
                // Both fields are checked before deciding, so a bad e-mail and an empty password
                // show two errors: the e-mail error through showTitleResource and the password
                // error through showMessageResource.
                val emailValidation = FormValidation.validateEmail(email)
                var isValid = true
                if (!emailValidation.valid) {
                    isValid = false
                    loginView.showTitleResource(emailValidation.messageResId)
                }
                // The shared FormValidation.validation is replaced with a new object before the
                // password result is written to it, so no earlier outcome carries over.
                FormValidation.validation = FormValidation.Validation()
                val password = payload as String
                if (password.isEmpty()) {
                    FormValidation.validation.setValid(false)
                    FormValidation.validation.messageResId = R.string.error_invalid_password
                } else {
                    FormValidation.validation.setValid(true)
                }
                val validation = FormValidation.validation

                if (!validation.valid) {
                    isValid = false
                    loginView.showMessageResource(validation.messageResId)
                }
                // For example, a valid e-mail with password "" sets isValid to false at the
                // password check, and no login starts.
                if (isValid) {
                    val disposable = presenter.disposables
                    // The request is handed to the presenter as a new action instead of being run
                    // directly on this view.
                    presenter.ifViewAttached(DoLoginViewAction(presenter, email, password, disposable))
                }
            }
        }
    }
}
