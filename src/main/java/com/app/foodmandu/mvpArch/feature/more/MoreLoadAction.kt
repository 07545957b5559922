package com.app.foodmandu.mvpArch.feature.more

import com.app.foodmandu.mvpArch.feature.repository.NearbyVendorsTask
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate

class MoreLoadAction(val presenter: MorePresenter, val kind: Int): MvpBasePresenter.ViewAction<MvpView>{
    override fun run(view: MvpView){
        // Throws ClassCastException if the attached view is not a MoreView.
        val moreView = (view as MoreView)
        when(kind){

            // Kind 0 loads the chat credentials; any other kind loads app info.
            0-> { SingleCreate(NearbyVendorsTask(presenter.moreInteractor.repository, 0))
                    .observeOnMain()?.let{
                        val disposable = ConsumerSingleObserver(MoreCallbackAdapter(moreView::getSynevikCredentialsSuccess, 17),
                                MoreCallbackAdapter({ e: Throwable -> e.printStackTrace() }, 18))
                        it.b(disposable)
                        // Skipped when presenter.disposables is null.
                        presenter.disposables?.b(disposable)
                    }  }
            else-> (SingleCreate(NearbyVendorsTask(presenter.moreInteractor.repository, 1))
                    .observeOnMain()?.let{
                        it.b(ConsumerSingleObserver(MoreCallbackAdapter(moreView::getAppInfoSuccess, 19),
                                MoreCallbackAdapter({ e: Throwable -> e.printStackTrace() }, 20)))
                    }
                    ) }
    }
}
