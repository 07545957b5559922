package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.mvpArch.feature.notification.orderNotification.CallbackDispatcher
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Kind 0 loads the serving restaurant count for a latitude and longitude; any other kind
 * loads the home page layout for the given activity and click callback.
 */
class PreferredLocationViewAction(
    val presenter: PreferredLocationPresenter,
    val firstArgument: Any?,
    val secondArgument: Any?,
    val kind: Int
) : MvpBasePresenter.ViewAction<MvpView> {
    /**
     * The arguments are untyped and each kind casts them, so a mismatched type throws only when
     * the action runs.
     */
    override fun run(view : MvpView)  {
        when(kind){
            0->{
                view as PreferredLocationView
                // Kind 0 takes two nullable strings and passes them in order to
                // ServingRestaurantCountMapper.
                presenter.createSingle()
                    .flatMap(
                        CallbackDispatcher(
                            ServingRestaurantCountMapper(presenter, firstArgument as String?, secondArgument as String?),
                            8
                        )
                    ).observeOnMain()
                    .let { single ->
                        single?.subscribe(
                            CallbackDispatcher(ServingRestaurantCountSuccess(view), 9),
                            CallbackDispatcher(ServingRestaurantCountError(view), 10)
                        )?.let { disposable -> presenter.disposables?.add(disposable) }
                    }
            }
            else->{
                view as PreferredLocationView
                // Other kinds need a non-null PreferredLocationActivity first. The callback may be
                // null.
                val activity = firstArgument as PreferredLocationActivity
                val callback = secondArgument as LocationClickCallback?
                presenter.createSingle()
                    .flatMap(CallbackDispatcher(HomePageLayoutMapper(presenter), 11))
                    .observeOnMain()
                    .let { single ->
                        single?.subscribe(
                            CallbackDispatcher(HomePageLayoutSuccess(activity, callback), 12),
                            CallbackDispatcher(HomePageLayoutError(callback), 13)
                        )?.let { disposable -> presenter.disposables?.add(disposable) }
                    }
            }
        }
    }
}
