/*
 * Callbacks the More screen implements to show stored chat credentials and app info, and to learn
 * when app info has been saved.
 */
package com.app.foodmandu.mvpArch.feature.more

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.HelpCrunchCredentials

interface MoreView : BaseView {
    fun showSyneVikCredentials(credentials: HelpCrunchCredentials?)

    fun onAppInfoSaved()

    fun showAppInfo(it: AppInfo?)

}
