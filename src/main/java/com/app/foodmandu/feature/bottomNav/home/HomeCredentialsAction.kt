/*
 * Chooses one of three loads by mode and subscribes to it when the home view runs. Mode 0 and mode
 * 1 both read from the presenter's home repository through LocalDataOnSubscribe with selector 0x0
 * or 0x1. Any other mode, negative values included, uses MultiModeCallback(10). Each load is a
 * SingleCreate passed through observeOnMain, and observeDisposable attaches its success and error
 * adapters.
 */
package com.app.foodmandu.feature.bottomNav.home

import app.util.callbacks.MultiModeCallback
import com.app.foodmandu.feature.shared.repository.LocalDataOnSubscribe
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleCreate

class HomeCredentialsAction(private val presenter: HomePresenter, private val mode: Int) : MvpBasePresenter.ViewAction<HomeView> {

    override fun run(view: HomeView) {

        when (mode) {

            0x0 -> observeDisposable(loadSyneVikCredentials(),
                    FunctionCallbackAdapter(SyneVikCredentialsViewUpdater(view), 9),
                    FunctionCallbackAdapter(SyneVikErrorLogger, 10))

            0x1 -> observeDisposable(loadOutOfService(),
                    FunctionCallbackAdapter(OutOfServiceViewUpdater(view), 19),
                    FunctionCallbackAdapter(OutOfServiceErrorLogger, 20))

            else -> observeDisposable(loadAppInfo(),
                    FunctionCallbackAdapter(AppInfoViewUpdater(view), 17),
                    FunctionCallbackAdapter(AppInfoErrorHandler(view), 18))
        }
    }

    private fun loadSyneVikCredentials() =

            SingleCreate(LocalDataOnSubscribe(presenter.homeInteractor.homeRepository, 0x0)).observeOnMain()

    private fun loadOutOfService() =

            SingleCreate(LocalDataOnSubscribe(presenter.homeInteractor.homeRepository, 0x1)).observeOnMain()

    private fun loadAppInfo() =

            SingleCreate(MultiModeCallback(10) as SingleOnSubscribe<Any>).observeOnMain()

    private fun observeDisposable(
            single: Single<*>?,
            onSuccess: FunctionCallbackAdapter,
            onError: FunctionCallbackAdapter) {

        // A null Single means no observer is created, no callback runs and nothing is added to the
        // presenter's disposables.
        if (single != null) {
            val observer = ConsumerSingleObserver(onSuccess, onError)
            single.subscribe(observer)
            // Adding the observer to the presenter's disposables lets the presenter dispose it
            // later; if disposables is null, the subscription still runs but is not tracked.
            presenter.disposables?.add(observer)
        }
    }
}
