/*
 * View contract that extends BaseView with callbacks for store config, saved app info, nullable
 * notifications and version updates.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.StoreConfig

interface MainActivityView : BaseView {
    fun showStoreConfig(storeConfig: StoreConfig)
    fun onAppInfoSaved()
    fun showNotifications(nf: NotificationResponse?)
    fun showVersionUpdate()
}
