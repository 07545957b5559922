/*
 * Bridges the main activity and its presenter. As an OnCompleteListener it takes a Firebase
 * instance-ID result and passes the token to MainActivityPresenter.registerPushToken. As a view
 * action it starts a store-info or notifications request. target must be the MainActivity in the
 * listener role and the MainActivityPresenter in the view-action role, and both casts are
 * unchecked. Each request is observed on the main thread, and its Disposable joins
 * presenter.disposables when that is non-null.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.util.extensions.observeOnMain
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

// As a view action, kind 0 loads the store info and any other kind loads the notifications;
// as a completion listener the target is the activity and the push token gets registered
class MainActivityViewAction: MvpBasePresenter.ViewAction<MainActivityView>, OnCompleteListener<InstanceIdResult> {
    val target: Any?
    val kind: Int

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun onComplete(task: Task<InstanceIdResult>) {
        val activity = target as MainActivity
        if (!task.isSuccessful) {
            // A failed token fetch returns here, so nothing is registered and the view is not
            // told.
            return
        }
        val token = task.result.token
        // If the presenter is null, the token is dropped.
        val presenter = activity.presenter as MainActivityPresenter?
        if (presenter != null) {
            presenter.registerPushToken(token)
        }
    }

    override fun run(view: MainActivityView) {
        when(kind){
            0-> {

                // Store info comes straight from homeInteractor.getStoreInfo(), without the
                // createSingle step that the other branch uses.
                val task = (target as MainActivityPresenter).homeInteractor.getStoreInfo().observeOnMain()
                val taskStart = task?.subscribe(Function1Adapter(StoreConfigHandler(view), 9), Function1Adapter(StoreInfoErrorHandler(view), 10))


                if (taskStart != null) {
                    (target as MainActivityPresenter).disposables?.add(taskStart)
                }
            }

            else-> {
                val taskStart = (target as MainActivityPresenter).createSingle()
                // The literals 1, 20 and "All" go to NotificationsTokenMapper, and the same 1 is
                // also passed to both handlers below.
                val task = taskStart.flatMap(Function1Adapter(NotificationsTokenMapper(target, 1, 20, "All"), 11)).observeOnMain()
                val disposable = task?.subscribe(Function1Adapter(NotificationsResponseHandler(1, view), 12), Function1Adapter(NotificationsErrorHandler(1, view), 13))

                if (disposable != null) {
                    (target as MainActivityPresenter).disposables?.add(disposable)
                }
            }
        }



    }



}
