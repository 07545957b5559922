package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.util.extensions.observeOnMain
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

// As a view action, kind 0 loads the store info and any other kind loads the notifications;
// as a completion listener the target is the activity and the push token gets registered
class MainActivityViewAction: MvpBasePresenter.ViewAction<MainActivityView>, OnCompleteListener<Any> {
    /**
     * For view actions this is a MainActivityPresenter; as a completion listener it is a
     * MainActivity. The wrong type throws on cast.
     */
    val target: Any?
    val kind: Int

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun onComplete(task: Task<Any>) {
        val activity = target as MainActivity
        if (!task.r()) {
            return
        }
        // The result must be an InstanceIdResult, or the cast throws.
        val token = (task.n() as InstanceIdResult).token
        val presenter = activity.presenter as MainActivityPresenter?
        if (presenter != null) {
            // The token is dropped when the presenter is null or no view is attached.
            presenter.ifViewAttached(MainActivityPresenterAction(token, presenter))
        }
    }

    override fun run(view: MainActivityView) {
        when(kind){
            0-> {

                val task = (target as MainActivityPresenter).homeInteractor.getStoreInfo().observeOnMain()
                val taskStart = task?.subscribe(onStoreInfo(view), onStoreInfoError(view))


                if (taskStart != null) {
                    (target as MainActivityPresenter).disposables?.add(taskStart)
                }
            }

            else-> {
                val taskStart = (target as MainActivityPresenter).createSingle()
                // Requests page 1 of 20 items with the "All" filter, and passes page 1 to both
                // callbacks.
                val task = taskStart.flatMap(notificationPageMapper(target,1, 20, "All")).observeOnMain()
                val taskStart2 = task?.subscribe(onNotificationsSuccess(1,view), onNotificationsError(1,view))

                if (taskStart2 != null) {
                    (target as MainActivityPresenter).disposables?.add(taskStart2)
                }
            }
        }



    }



}
