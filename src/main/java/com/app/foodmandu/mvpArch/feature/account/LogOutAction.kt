/*
 * When run against an attached view, takes the presenter's Single, flat-maps it through a mapper
 * built on the presenter, and delivers the result on the main thread. Success and error each go to
 * a handler that is given the completion callback. The observer is added to
 * `presenter.disposables` so that it is disposed with the presenter's other subscriptions. If that
 * collection is null, the observer is not tracked.
 */
package com.app.foodmandu.mvpArch.feature.account

import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

class LogOutAction(val presenter: AccountPresenter, val mActivity: FragmentActivity, val callback: LogOutCompleteCallback) :
        MvpBasePresenter.ViewAction<AccountView> {
    override fun run(view: AccountView) {
        val create = presenter.createSingle()
        val mapper = AccountFunctionWrapper(HomePageLayoutTokenMapper(presenter), 9)
        // The mapper goes through `AccountFunctionWrapper.apply`, so the wrapped mapper function
        // has to return a SingleSource.
        val single = SingleFlatMap<String, Any>(create, mapper).observeOnMain()
        if (single != null) {
            val onSuccess = AccountFunctionWrapper(HomePageLayoutSuccessHandler(presenter, mActivity, callback), 10)
            val onError = AccountFunctionWrapper(HomePageLayoutErrorHandler(callback, presenter), 11)
            val observer = ConsumerSingleObserver<Any?>(onSuccess, onError)
            single.subscribe(observer)
            presenter.disposables?.add(observer)
        }

    }


}
