/*
 * Success callback for app info: hands the AppInfo to the view with a non-null assertion, then
 * hides progress.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.AppInfo

internal class AppInfoViewUpdater(private val view: HomeView) : (AppInfo?) -> Unit {

    override fun invoke(it: AppInfo?) {
        view.showAppInfo(it!!)
        view.hideProgress()
    }
}
