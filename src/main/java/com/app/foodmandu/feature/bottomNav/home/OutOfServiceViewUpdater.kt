/*
 * Success callback that passes the HomeInfo, possibly null, straight to the view's showHomeInfo.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.response.HomeInfo

internal class OutOfServiceViewUpdater(private val view: HomeView) : (HomeInfo?) -> Unit {
    override fun invoke(data: HomeInfo?) {
        view.showHomeInfo(data)
    }
}
