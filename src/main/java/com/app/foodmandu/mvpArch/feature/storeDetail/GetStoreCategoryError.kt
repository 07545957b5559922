/*
 * On a failed category load, shows the error message as a toast and hides progress.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal class GetStoreCategoryError(private val view: StoreDetailRevampView) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        view.showToast(e.message)
        view.hideProgress()
    }
}
