/*
 * Shows the loaded store config and hides progress; a null config throws at the !! before either
 * view call.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.app.foodmandu.model.StoreConfig

class StoreInfoSuccessHandler(private val view: HostActivityView) : (StoreConfig?) -> Unit {
    override fun invoke(p1: StoreConfig?) {
        view.showStoreConfig(p1!!)
        view.hideProgress()
    }
}
