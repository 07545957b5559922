/*
 * Runs one presenter request for the view. Each branch starts from presenter.createSingle(),
 * flatMaps it through a mapper wrapped in Function1Adapter, switches to the main thread with
 * observeOnMain, and subscribes a success handler and an error handler. What value holds depends
 * on kind: a String token, the MainActivity or a LogAction. Each is cast without a check, so a
 * value that does not match its kind throws ClassCastException when run is called.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

// kind 0 registers a push token, 1 checks the app version, any other kind logs an action
class MainActivityPresenterAction: MvpBasePresenter.ViewAction<MainActivityView> {
    val presenter: MainActivityPresenter
    val kind: Int
    val value: Any?

    constructor(presenter: MainActivityPresenter, value: Any?, kind: Int) {
        this.presenter = presenter
        this.value = value
        this.kind = kind
    }

    /**
     * This constructor always sets kind to 0, so a String passed here always leads to push-token
     * registration.
     */
    constructor(value: String, presenter: MainActivityPresenter) {
        this.presenter = presenter
        this.value = value
        kind = 0
    }

    override fun run(view: MainActivityView) {
        when(kind){

            0 -> {
                // "android" is passed with the token as the second RegisterToken argument.
                val regToken = RegisterToken(value as String, "android")

                val task = presenter.createSingle().flatMap(Function1Adapter(RegisterPushTokenMapper(presenter, regToken), 0))
                val viewTask = task.observeOnMain()
                val taskStart = viewTask?.subscribe(Function1Adapter(GeneralSuccessResponseIgnorer, 1), Function1Adapter(RegisterPushTokenErrorHandler, 2))

                if (taskStart != null) {
                    // The subscription is tracked only when presenter.disposables is non-null;
                    // otherwise it is left untracked.
                    presenter.disposables?.add(taskStart)
                }

            }

            1 -> {
                val task = presenter.createSingle().flatMap(Function1Adapter(VersionTokenMapper(presenter), 3))

                val viewTask = task.observeOnMain()
                // Here value must be the MainActivity; the handler gets it together with the
                // presenter and the view.
                val taskStart = viewTask?.subscribe(
                    Function1Adapter(AppInfoResponseHandler(value as MainActivity, presenter, view), 4),
                    Function1Adapter(AppInfoErrorHandler(view), 5)
                )

                if (taskStart != null) {
                    presenter.disposables?.add(taskStart)
                }
            }

            else -> {
                val task = presenter.createSingle().flatMap(Function1Adapter(LogActionTokenMapper(presenter, value as LogAction), 6))
                val viewTask = task.observeOnMain()
                // Unlike the other two branches, the Disposable returned here is not added to
                // presenter.disposables.
                viewTask?.subscribe(Function1Adapter(LogActionDtoLogger, 7), Function1Adapter(LogActionErrorLogger, 8))

            }
        }
     }
}
