/*
 * Receives a Completable and ignores it; its body is empty.
 */
package com.app.foodmandu.mvpArch.feature.account

import io.reactivex.Completable

internal object DeleteUserInfoCompletableHandler : (Completable) -> Unit {
    override fun invoke(result: Completable) {
    }

}
