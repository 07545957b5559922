/*
 * On a failed app-info load, shows the error's localized message as a toast; a null error passes
 * null to showToast.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal class GetVersionCodeError(
    private val view: StoreDetailRevampView
) :
    (Throwable?) -> Unit {

    override fun invoke(t: Throwable?) {
        view.showToast(t?.localizedMessage)
    }
}
