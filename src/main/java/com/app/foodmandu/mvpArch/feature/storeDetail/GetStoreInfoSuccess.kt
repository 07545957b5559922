/*
 * Passes the loaded store configuration to the view, then hides progress.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.StoreConfig

internal class GetStoreInfoSuccess(private val view: StoreDetailRevampView) :
    (StoreConfig) -> Unit {
    override fun invoke(config: StoreConfig) {
        view.showStoreConfig(config)
        view.hideProgress()
    }
}
