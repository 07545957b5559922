/*
 * On a failed store-detail load, hides progress and shows the error message as a toast.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal class GetStoreDetailError(private val view: StoreDetailRevampView) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        view.hideProgress()
        view.showToast(e.message)
    }
}
