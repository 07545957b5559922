/*
 * On a failed product load, shows the error message as a toast and calls hideLoading5.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal class GetStoreProductError(private val view: StoreDetailRevampView) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        view.showToast(e.message)
        view.hideLoading5()
    }
}
