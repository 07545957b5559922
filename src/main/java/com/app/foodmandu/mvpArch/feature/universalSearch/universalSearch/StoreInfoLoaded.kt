/*
 * Passes a loaded StoreConfig to the view to display, then hides the progress indicator.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.model.StoreConfig

class StoreInfoLoaded(private val view: UniversalSearchView) : Function1<StoreConfig, Unit> {

    override operator fun invoke(storeInfo: StoreConfig) {
        view.showStoreInfo(storeInfo)
        view.hideProgress()
    }
}
