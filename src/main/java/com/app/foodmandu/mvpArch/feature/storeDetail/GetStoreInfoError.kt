/*
 * On a failed store-info load, only hides progress; no message is shown.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal class GetStoreInfoError(private val view: StoreDetailRevampView) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        view.hideProgress()
    }
}
