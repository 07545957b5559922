/*
 * Passes an error's localized message, which may be null, to the account view as a toast.
 */
package com.app.foodmandu.mvpArch.feature.account

internal class AppInfoErrorHandler constructor(private val view: AccountView) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        view.showToast(error?.localizedMessage)
    }

}
