/*
 * Shows the received store config, which must be non-null, then hides the view's progress
 * indicator.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.model.StoreConfig

internal class StoreConfigHandler(private val view: MainActivityView) : Function1<StoreConfig?,Unit> {

    override fun invoke(storeConfig: StoreConfig?) {
        view.showStoreConfig(storeConfig!!)
        view.hideProgress()
    }
}
