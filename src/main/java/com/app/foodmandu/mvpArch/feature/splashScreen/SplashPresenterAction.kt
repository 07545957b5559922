/*
 * Runs one of two asynchronous flows on the splash view. In mode 0, the presenter's base Single is
 * flat-mapped into a home page layout request, and the result or error goes to the categories
 * listener. Other modes send a social login request through the login repository. Each flow
 * observes on the main thread and adds its observer to the presenter's disposables. Callers must
 * match argument and extra to the mode: an activity and a listener for mode 0, otherwise a
 * SocialLoginRequest and a SocialLogin.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.SocialLogin
import com.app.foodmandu.model.login.SocialLoginRequest
import com.app.foodmandu.mvpArch.feature.repository.ApiCallOnSubscribe
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap

class SplashPresenterAction(
    private val presenter: SplashScreenPresenter,
    private val argument: Any,
    private val extra: Any?,
    private val mode: Int
) : MvpBasePresenter.ViewAction<SplashScreenView> {
    override fun run(view: SplashScreenView) {
        // Mode 0 loads the home page layout; any other mode performs a social login.
        when(mode){
            0->{ val baseActivity = argument as BaseMvpActivity<*, *>
                val listener = extra as HomeCategoriesHttpService.HomeCategoriesListener?
                val create = presenter.createSingle()
                // HomePageLayoutSourceFunction turns the value from createSingle into the layout
                // request; RxFunctionAdapter.apply casts what it returns to SingleSource.
                val single = SingleFlatMap<Any, Any>(create, RxFunctionAdapter(HomePageLayoutSourceFunction(presenter), 4)).observeOnMain()
                if (single != null) {
                    // The listener must be non-null in mode 0, because both adapters dereference
                    // it; the success path also receives the activity and presenter.
                    val homePageLayoutSuccess = RxFunctionAdapter(HomePageLayoutReceiver(listener!!, baseActivity, presenter), 5)
                    val homePageLayoutError = RxFunctionAdapter(HomePageLayoutErrorCallback(listener!!), 6)
                    val observer = ConsumerSingleObserver<Any?>(homePageLayoutSuccess, homePageLayoutError)
                    single.subscribe(observer)
                    val disposable = presenter.disposables
                    disposable?.add(observer)
                }
            }
            else->{val compositeDisposable = presenter.disposables
                val socialLoginRequest = argument as SocialLoginRequest
                val repository = presenter.loginInteractor.loginRepository
                val create = if (repository != null) {
                    SingleCreate(ApiCallOnSubscribe<Any>(repository, socialLoginRequest, compositeDisposable, 2))
                } else {
                    null
                }
                val single = create.observeOnMain()
                if (single != null) {
                    val socialLoginSuccess = RxFunctionAdapter(SocialLoginSuccessCallback(view, extra as SocialLogin), 2)
                    val socialLoginError = RxFunctionAdapter(SocialLoginErrorCallback(view), 3)
                    val observer = ConsumerSingleObserver<Any?>(socialLoginSuccess, socialLoginError)
                    single.subscribe(observer)
                    val disposable = presenter.disposables
                    disposable?.add(observer)
                }
            }
        }
    }
}
