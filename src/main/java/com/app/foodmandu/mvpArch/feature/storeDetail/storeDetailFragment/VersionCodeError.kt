/*
 * On a failed app-info request, toasts the error's localized message; the error itself may be
 * null.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class VersionCodeError(val view: StoreDetailRevampFragmentView) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        view.showToast(error?.localizedMessage)

    }

}
