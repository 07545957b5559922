package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener

/**
 * Result of loading the home layout for the chosen location: once it is stored the screen moves
 * on, otherwise the reason is shown and the user may choose again.
 */
class LocationClickCallback(private val activity: PreferredLocationActivity) : HomeCategoriesListener {
    override fun onSuccess() {
        activity.hideProgress()
        activity.navigateToHome()
    }

    override fun onFailure(message: String?) {
        activity.hideProgress()
        activity.showToast(message)
    }

    override fun onError(message: String?) {
        activity.hideProgress()
        activity.showToast(message)
    }
}
