package com.app.foodmandu.feature.shared.base

import android.content.Context

import com.app.foodmandu.network.AuthMessageCallback
import com.app.foodmandu.network.FoodManduRestClient
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

open class BasePresenter<V : BaseView> : MvpBasePresenter<V>() {

    var disposables: CompositeDisposable? = null
    override fun detachView() {
        // The container is null until the first attach, hence the safe call.
        disposables?.dispose()
        super.detachView()
    }

    override fun attachView(view: V) {
        super.attachView(view)
        // A new container is created on every attach, so the one disposed on detach is never
        // reused.
        disposables = CompositeDisposable()

    }

    /** Runs the action on the view when one is attached; callers outside the presenter use it. */
    fun execute(action: ViewAction<in V>) {
        view?.let { action.run(it) }
    }

    /** The other name some callers use for [execute]. */
    fun runAction(action: ViewAction<in V>) = execute(action)

    /**
     * Single built on the context of the attached view
     */
    fun createContextSingle(): SingleCreate<Context> {
        // The context is read when the Single is built, not when it is subscribed. A null context
        // fails the Single with NullPointerException on subscription.
        val context = view?.getActivityContext()
        return SingleCreate(SingleOnSubscribe<Context> { emitter -> emitter.onSuccess(context!!) })
    }

    /**
     * Single of the Authorization header value ("<token type> <access token>"). A valid stored
     * token is emitted at once; an expired one is renewed first through the guest or social login.
     */
    fun createSingle(): SingleCreate<String> {
        val context = view?.getActivityContext()
        return SingleCreate(SingleOnSubscribe<String> { emitter ->
            FoodManduRestClient.ensureLoggedIn(AuthMessageCallback(emitter, context, 1))
        })
    }
}

/**
 * Mosby's ifViewAttached is protected; the screens' click listeners and activities hand their view
 * actions to the presenter through this public form. The action runs only while a view is attached.
 */
fun <V : MvpView> MvpBasePresenter<V>.ifViewAttached(action: MvpBasePresenter.ViewAction<in V>) {
    view?.let { action.run(it) }
}
