/*
 * Loads data for the more screen when run against its view: kind 0 fetches HelpCrunchCredentials
 * through NearbyVendorsTask in mode 0, and any other kind fetches AppInfo in mode 1. Success goes
 * to a success action bound to the view, failure only prints the stack trace, and each
 * subscription's disposable is kept in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.more

import com.app.foodmandu.mvpArch.feature.repository.NearbyVendorsTask
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.HelpCrunchCredentials
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate

class MoreLoadAction(val presenter: MorePresenter, val kind: Int): MvpBasePresenter.ViewAction<MoreView>{
    override fun run(view: MoreView){
        val moreView = view
        when(kind){

            0-> { SingleCreate(NearbyVendorsTask<HelpCrunchCredentials>(presenter.moreInteractor.repository, 0))
                    .observeOnMain()?.let{
                        val disposable = ConsumerSingleObserver(MoreCallbackAdapter(CredentialsSuccessAction(moreView), 17),
                                MoreCallbackAdapter({ e: Throwable -> e.printStackTrace() }, 18))
                        it.subscribe(disposable)
                        // Added after subscribing; if disposables is null the subscription is not
                        // tracked.
                        presenter.disposables?.add(disposable)
                    }  }
            else-> (SingleCreate(NearbyVendorsTask<AppInfo>(presenter.moreInteractor.repository, 1))
                    .observeOnMain()?.let{
                        val disposable = ConsumerSingleObserver(MoreCallbackAdapter(AppInfoSuccessAction(moreView), 19),
                                MoreCallbackAdapter({ e: Throwable -> e.printStackTrace() }, 20))
                        it.subscribe(disposable)
                        presenter.disposables?.add(disposable)
                    }
                    ) }
    }
}
