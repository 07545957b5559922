/*
 * Error callback for the city list: toasts the throwable's localized message, then hides progress.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

internal class CityListErrorHandler(
    private val view: DirectionMapView,
) : (Throwable) -> Unit {
    override fun invoke(p0: Throwable) {
        with(view) {
            showToast(p0.localizedMessage)
            hideProgress()
        }
    }
}
