/*
 * Error callback for clearing user info; it only prints the stack trace.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

internal object UserInfoClearErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
