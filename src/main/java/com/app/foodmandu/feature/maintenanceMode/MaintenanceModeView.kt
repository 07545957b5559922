/*
 * Declares the one call the maintenance screen's view must support.
 */
package com.app.foodmandu.feature.maintenanceMode

import com.app.foodmandu.feature.shared.base.BaseView

interface MaintenanceModeView : BaseView {

    fun navigateToSplash()
}
