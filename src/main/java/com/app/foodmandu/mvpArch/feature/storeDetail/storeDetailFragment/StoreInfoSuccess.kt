package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.StoreConfig

/**
 * Always hands the config to the view.
 */
internal class StoreInfoSuccess(val view: StoreDetailRevampFragmentView) : Function1<StoreConfig, Unit> {
    override fun invoke(p1: StoreConfig) {
        // Progress is hidden here only when the store is out of service or storeId is 0.
        if (p1.outOfService == true || p1.storeId == 0) {
            view.hideProgress()
        }
        view.setStoreConfig(p1)
    }

}
