package com.app.foodmandu.mvpArch.feature.account

import app.util.callbacks.MultiModeCallback
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Local account data tasks.
 */
class AccountInteractor {

    /**
     * Deletes the stored user info and addresses when subscribed, then emits once both are gone.
     */
    fun userInfoClearTask(): Single<Completable> = SingleCreate(MultiModeCallback(17)).cast(Completable::class.java)
}
