/*
 * Shows the throwable's localized message, or null, in a view toast.
 */
package com.app.foodmandu.feature.bottomNav

internal class AppInfoErrorHandler(private val view: MainActivityView) : Function1<Throwable?,Unit> {

    override fun invoke(t: Throwable?) {

        view.showToast(t?.localizedMessage)
    }


}
