/*
 * Shows the loaded store configuration on the view, then clears the loading indicator.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.StoreConfig

class StoreInfoSuccessFunction(private val view:StoreDetailView):Function1<StoreConfig, Unit> {
    override fun invoke(subCategories: StoreConfig) {

        view.showStoreConfig(subCategories)
        view.hideProgress()

    }

}
