/*
 * Success callback that passes the credentials, possibly null, straight to the view's
 * showSyneVikCredentials.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.HelpCrunchCredentials

internal class SyneVikCredentialsViewUpdater(private val view: HomeView) :
    (HelpCrunchCredentials?) -> Unit {
    override fun invoke(data: HelpCrunchCredentials?) {
        view.showSyneVikCredentials(data)
    }
}
