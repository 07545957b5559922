/*
 * Success callback for clearing user info; it ignores its argument and does nothing.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import io.reactivex.Completable

internal object UserInfoClearCompleteHandler : Function1<Completable, Unit> {
    override fun invoke(it: Completable) {
    }
}
