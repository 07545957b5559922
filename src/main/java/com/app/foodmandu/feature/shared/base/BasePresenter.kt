package com.app.foodmandu.feature.shared.base

import android.content.Context

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

open class BasePresenter<V : BaseView> : MvpBasePresenter<V>() {

    var disposables: CompositeDisposable? = null
    override fun b() {
        // The container is null until the first attach, hence the safe call.
        disposables?.dispose()
        super.b()
    }

    override fun attachView(view: V) {
        super.attachView(view)
        // A new container is created on every attach, so the one disposed on detach is never
        // reused.
        disposables = CompositeDisposable()

    }

    /**
     * Single built on the context of the attached view
     */
    fun createContextSingle(): SingleCreate<Context> {
        // The context is read when the Single is built, not when it is subscribed. A null context
        // fails the Single with NullPointerException on subscription.
        val context = view?.getActivityContext()
        return SingleCreate(SingleOnSubscribe<Context> { emitter -> emitter.onSuccess(context!!) })
    }
}
