/*
 * Prints an error's stack trace and takes no other action.
 */
package com.app.foodmandu.mvpArch.feature.account

internal object DeleteUserInfoErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }

}
