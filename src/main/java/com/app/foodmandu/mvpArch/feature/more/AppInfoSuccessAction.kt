/*
 * Passes the loaded AppInfo, possibly null, straight to the view's showAppInfo.
 */
package com.app.foodmandu.mvpArch.feature.more

import com.app.foodmandu.model.AppInfo

class AppInfoSuccessAction(val view: MoreView) : Function1<AppInfo?, Unit> {
    override fun invoke(it: AppInfo?) {
        view.showAppInfo(it)
    }

}
