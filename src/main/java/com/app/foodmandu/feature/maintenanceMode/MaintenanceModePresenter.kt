/*
 * Presenter for the maintenance screen that adds nothing to BasePresenter.
 */
package com.app.foodmandu.feature.maintenanceMode

import com.app.foodmandu.feature.shared.base.BasePresenter

class MaintenanceModePresenter : BasePresenter<MaintenanceModeView>() {}
